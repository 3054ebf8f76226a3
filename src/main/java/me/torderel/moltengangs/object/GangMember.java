/*
 * Holds one member's role and contribution total, and moves the role up or down one rank at a
 * time.
 */
package me.torderel.moltengangs.object;

public class GangMember {
    private Role role = Role.MEMBER;
    private Long contribution = 0L;

    public GangMember() { }

    public enum Role {
        /**
         * Declaration order is the rank. Gang.hasPermission compares these ordinals with stored
         * permission levels, so reordering the constants changes who passes checks.
         */
        MEMBER, OFFICER, ADMIN, LEADER;

        public String format() {
            return this.name().charAt(0) + this.name().substring(1).toLowerCase();
        }
    }

    public Role getRole() {
        return this.role;
    }
    public Long getContribution() { return this.contribution; }
    public void setRole(Role role) {
        this.role = role;
    }

    public void addContribution(Long contribution) { this.contribution += contribution; }

    public void resetContribution() { this.contribution = 0L; }
    /**
     * LEADER has no case and stays LEADER. Promoting an ADMIN here does not update Gang's leader
     * field.
     */
    public void promote() {
        switch (this.role) {
            case MEMBER:
                this.role = Role.OFFICER;
                break;
            case OFFICER:
                this.role = Role.ADMIN;
                break;
            case ADMIN:
                this.role = Role.LEADER;
                break;

        }
    }

    /**
     * MEMBER is the lowest rank and stays MEMBER.
     */
    public void demote() {
        switch (this.role) {
            case OFFICER:
                this.role = Role.MEMBER;
                break;
            case ADMIN:
                this.role = Role.OFFICER;
                break;
            case LEADER:
                this.role = Role.ADMIN;
                break;

        }
    }
}
