/*
 * Records, per player UUID, which milestone numbers have been claimed. A number added twice is
 * stored twice.
 */
package me.torderel.moltengangs.object;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class MilestoneStorage {
    private final HashMap<UUID, List<Integer>> claimedMilestones = new HashMap<>();

    public void addClaimedMilestone(UUID uuid, int milestone) {
        if(!this.claimedMilestones.containsKey(uuid)) {
            this.claimedMilestones.put(uuid, new ArrayList<>());
        }
        this.claimedMilestones.get(uuid).add(milestone);
    }

    public List<Integer> getClaimedMilestones(UUID uuid) {
        // For an unknown player a fresh empty list is returned but not stored, so adding to it
        // records nothing.
        return this.claimedMilestones.getOrDefault(uuid, new ArrayList<>());
    }

}
