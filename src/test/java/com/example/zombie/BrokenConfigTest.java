/*
 * Loading over a config that is not valid JSON must not throw.
 */
package com.example.zombie;

import org.junit.jupiter.api.Test;

class BrokenConfigTest {
    @Test
    void aFileThatIsNoJsonStillLetsTheModLoad() throws Exception {
        Host.start("{");
    }
}
