/*
 * Creates block position objects and sets their coordinates through Object-typed arguments, so
 * callers need no compile-time server types.
 */
package me.torderel.moltengangs.commons.block;

interface BlockPositionConstructor {
    Object newBlockPosition(Object world, Object x, Object y, Object z);
    Object newMutableBlockPosition(Object world, Object x, Object y, Object z);
    Object set(Object mutableBlockPosition, Object x, Object y, Object z);
}
