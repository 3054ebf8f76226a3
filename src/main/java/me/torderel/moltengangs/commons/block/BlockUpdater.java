/*
 * Sets block states, applies flagged updates and resolves chunk sections from a world and a y
 * coordinate, all through Object-typed arguments.
 */
package me.torderel.moltengangs.commons.block;

interface BlockUpdater {
    void setType(Object world, Object position, Object newState, boolean notifyClients);
    void update(Object world, Object position, Object newState, int flags);
    Object getSection(Object world, Object[] storageArray, int sectionIndex);
    int getSectionIndex(Object world, int y);
}
