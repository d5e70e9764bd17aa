// Stand-in for Minecraft 1.21.1 (Mojang names).
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {
    }

    public static JsonArray getAsJsonArray(JsonObject object, String member) {
        if (!object.has(member) || !object.get(member).isJsonArray()) {
            throw new JsonSyntaxException("Expected " + member + " to be a JsonArray");
        }
        return object.getAsJsonArray(member);
    }
}
