/*
 * Creates block positions through two method handles. The immutable handle takes the world plus x,
 * y and z, while the mutable handle takes only the coordinates. Each call that fails prints the
 * stack trace and returns null, so callers must handle a null position.
 */
package me.torderel.moltengangs.commons.block;

import java.lang.invoke.MethodHandle;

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
            // The handle must accept four arguments in this order: world, x, y, z.
            return blockPositionConstructor.invoke(world, x, y, z);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    @Override
    public Object newMutableBlockPosition(Object world, Object x, Object y, Object z) {
        try {
            // The world argument is dropped because this handle takes only the coordinates.
            return mutableBlockPositionConstructor.invoke(x, y, z);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    @Override
    public Object set(Object mutableBlockPosition, Object x, Object y, Object z) {
        try {
            // This variant has no set handle, so a new mutable position at x, y and z is returned.
            return mutableBlockPositionConstructor.invoke(x, y, z);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }
}
