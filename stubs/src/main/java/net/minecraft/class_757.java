// Stand-in for Minecraft's GameRenderer (class_757): holds the game's built-in shader programs.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_757 {
    private static class_5944 positionColorProgram;

    public static synchronized class_5944 method_34540() {
        // Built on first call; Minecraft instead loads it during resource reload.
        if (positionColorProgram == null) {
            float[] identity = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
            Map<String, float[]> uniforms = new LinkedHashMap<>();
            uniforms.put("ModelViewMat", identity);
            uniforms.put("ProjMat", identity);
            uniforms.put("ColorModulator", new float[] {1, 1, 1, 1});
            positionColorProgram = new class_5944("position_color", class_290.field_1576, uniforms);
        }
        return positionColorProgram;
    }
}
