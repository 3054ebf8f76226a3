/*
 * Creates block positions and updates mutable ones through three method handles. Both constructor
 * handles take only x, y and z, so the world argument is ignored. set calls the set handle on the
 * given mutable position and returns whatever that handle returns. Any failure prints the stack
 * trace and returns null.
 */
package me.torderel.moltengangs.commons.block;

import java.lang.invoke.MethodHandle;

class BlockPositionNormal implements BlockPositionConstructor {

    private MethodHandle blockPositionConstructor;
    private MethodHandle mutableBlockPositionConstructor;
    private MethodHandle mutableBlockPositionSet;

    public BlockPositionNormal(MethodHandle blockPositionXYZ,
                               MethodHandle mutableBlockPositionXYZ,
                               MethodHandle mutableBlockPositionSet) {
        this.blockPositionConstructor = blockPositionXYZ;
        this.mutableBlockPositionConstructor = mutableBlockPositionXYZ;
        this.mutableBlockPositionSet = mutableBlockPositionSet;

    }

    @Override
    public Object newBlockPosition(Object world, Object x, Object y, Object z) {
        try {
            // Unlike BlockPositionAncient, this handle takes no world, so only the coordinates are
            // passed.
            return blockPositionConstructor.invoke(x, y, z);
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
            // The position passed in is the receiver of the handle, and x, y and z follow it as
            // arguments.
            return mutableBlockPositionSet.invoke(mutableBlockPosition, x, y, z);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }
}
