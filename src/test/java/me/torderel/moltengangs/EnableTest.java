/*
 * Checks that enabling the plugin writes its three yml files and two JSON stores to the data
 * folder, and that gang create answers with texts from them, refusing a name already in use.
 */
package me.torderel.moltengangs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class EnableTest extends PluginTest {

    @Test
    void enablingWritesTheFilesAndGangCreateAnswersFromThem() {
        File data = new File(folder, "plugins/MoltenGangs");
        for (String file : new String[]{"config.yml", "messages.yml", "guis.yml", "gangstorage.json", "milestonestorage.json"}) {
            assertTrue(new File(data, file).isFile(), file);
        }

        StandInPlayer alice = join("Alice");
        StandInPlayer bob = join("Bob");
        type(alice, "gang create Red");
        assertLast(alice, "CREATED_GANG");
        // Red already belongs to Alice, so Bob's attempt is refused.
        type(bob, "gang create Red");
        assertLast(bob, "NAME_ALREADY_USED");
    }
}
