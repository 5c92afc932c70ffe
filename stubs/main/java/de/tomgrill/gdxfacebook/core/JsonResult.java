package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.utils.JsonValue;

/**
 * Stand-in for gdx-facebook's JsonResult (not served by any registry).
 */
public class JsonResult {
    private final JsonValue jsonValue;

    public JsonResult(JsonValue jsonValue) {
        this.jsonValue = jsonValue;
    }

    public JsonValue getJsonValue() {
        return jsonValue;
    }
}
