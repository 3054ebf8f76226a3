package me.torderel.moltengangs.commons.block;

import java.lang.invoke.MethodHandle;

import org.bukkit.Location;

/**
 * This variant takes the world in newBlockPosition and passes it on to the constructor handle,
 * while the mutable constructor takes coordinates only.
 */
class BlockPositionAncient implements BlockPositionConstructor {

    private MethodHandle blockPositionConstructor;
    private MethodHandle mutableBlockPositionConstructor;

    public BlockPositionAncient(MethodHandle blockPositionXYZ,
                                MethodHandle mutableBlockPositionXYZ) {
        this.blockPositionConstructor = blockPositionXYZ;
        this.mutableBlockPositionConstructor = mutableBlockPositionXYZ;
    }

    @Override
    public Object newBlockPosition(Object world, Object x, Object y, Object z) {
        try {
            return blockPositionConstructor.invoke(world, x, y, z);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    @Override
    public Object newMutableBlockPosition(Object world, Object x, Object y, Object z) {
        try {
            return mutableBlockPositionConstructor.invoke(x, y, z);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    @Override
    public Object set(Object mutableBlockPosition, Object x, Object y, Object z) {
        try {
            Location loc = (Location) mutableBlockPosition;
            loc.setX((Double) x);
            loc.setY((Double) y);
            loc.setZ((Double) z);
            return loc;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }
}
