// Stand-in for the OreSlimes mod: registers its wand item, oreslimes:wand.
package oreslimes;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(OreSlimes.MOD_ID)
public final class OreSlimes {
    public static final String MOD_ID = "oreslimes";
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    public static final DeferredItem<Item> WAND = ITEMS.registerSimpleItem("wand");

    public OreSlimes(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
