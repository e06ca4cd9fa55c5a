// Stand-in for DataFixerUpper: a block's codec; nothing here encodes or decodes blocks.
package com.mojang.serialization;

public final class MapCodec<A> {
}
