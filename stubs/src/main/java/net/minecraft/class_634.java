// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the tab list.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    private final Map<UUID, class_640> playerList = new HashMap<>();

    /** getPlayerListEntry, or null when the player is not in the tab list. */
    public class_640 method_2871(UUID uuid) {
        return playerList.get(uuid);
    }

    public class_640 addPlayer(UUID uuid) {
        return playerList.computeIfAbsent(uuid, id -> new class_640());
    }
}
