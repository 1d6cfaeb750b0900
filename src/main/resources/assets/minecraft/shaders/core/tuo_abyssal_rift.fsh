#version 150

uniform float TuoTime;
uniform float Intensity;
uniform float CollapseProgress;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    // Vertical centre line, wavering slightly over time.
    float centre = 0.5 + 0.04 * sin(texCoord.y * 10.0 + TuoTime * 2.0);
    float glow = clamp(1.0 - abs(texCoord.x - centre) * 4.0, 0.0, 1.0);
    glow *= glow;
    // Fade towards the top and bottom edges of the quad.
    glow *= 1.0 - abs(texCoord.y * 2.0 - 1.0);

    float alpha = clamp(glow * Intensity * (1.0 - CollapseProgress), 0.0, 1.0);
    if (alpha < 0.004) {
        discard;
    }
    vec3 colour = mix(vec3(0.45, 0.0, 0.6), vec3(1.0, 0.4, 1.0), glow);
    fragColor = vec4(colour, alpha);
}
