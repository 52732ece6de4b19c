// Stand-in for Minecraft's ClientWorld (class_638): a world of one biome.
package net.minecraft;

public class class_638 {
    private class_6880<Object> biome;

    public class_638(String biomeId) {
        setBiome(biomeId);
    }

    public void setBiome(String id) {
        biome = new class_6880.class_6883<>(id, new Object());
    }

    /** getBiome. */
    public class_6880<?> method_23753(class_2338 pos) {
        // pos is ignored here.
        return biome;
    }
}
