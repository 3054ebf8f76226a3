/* Stand-in for WorldGuard, so that MoltenGangs builds and runs without it; regions are kept in memory. */
package com.sk89q.worldguard.protection.managers.storage;

public class StorageException extends Exception {
}
