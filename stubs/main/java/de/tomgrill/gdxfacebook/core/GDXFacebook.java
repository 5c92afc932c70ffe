package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonWriter;

/**
 * Stand-in for gdx-facebook's GDXFacebook (not served by any registry). Facebook is not rebuilt:
 * sign-in succeeds with the account named by the system properties standin.account.name,
 * standin.account.email, standin.account.id and standin.account.gender, as a person choosing it
 * would, and a graph request answers that account's "me" node. Callbacks run on libGDX's thread.
 */
public class GDXFacebook {

    public void signIn(SignInMode mode, Array<String> permissions, final GDXFacebookCallback<SignInResult> callback) {
        final String token = "standin-token-" + System.getProperty("standin.account.id", "1001");
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new SignInResult(new GDXFacebookAccessToken(token)));
            }
        });
    }

    public void newGraphRequest(GDXFacebookGraphRequest request, final GDXFacebookCallback<JsonResult> callback) {
        String id = System.getProperty("standin.account.id", "1001");
        String name = System.getProperty("standin.account.name", "Test Player");
        JsonWriter.OutputType json = JsonWriter.OutputType.json;
        final String text = "{\"first_name\":" + json.quoteValue(name.split(" ")[0])
                + ",\"id\":" + json.quoteValue(id)
                + ",\"email\":" + json.quoteValue(System.getProperty("standin.account.email", "player@example.com"))
                + ",\"name\":" + json.quoteValue(name)
                + ",\"gender\":" + json.quoteValue(System.getProperty("standin.account.gender", "male"))
                + ",\"picture\":{\"data\":{\"url\":" + json.quoteValue("https://example.com/photo/" + id) + "}}}";
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new JsonResult(new JsonReader().parse(text)));
            }
        });
    }

    public void signOut() {
    }
}
