// Stand-in for Minecraft 1.21.1.
package net.minecraft.util;

import com.google.gson.*;

public final class GsonHelper {
    public static JsonArray getAsJsonArray(JsonObject object, String member) {
        // A missing member gets the wrong-type message here, while Minecraft reports it as
        // missing.
        if (!object.has(member) || !object.get(member).isJsonArray()) {
            throw new JsonSyntaxException("Expected " + member + " to be a JsonArray");
        }
        return object.getAsJsonArray(member);
    }
}
