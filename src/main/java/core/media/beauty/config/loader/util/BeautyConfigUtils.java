/*
 * Loads text assets through the application context and parses beauty configs with Gson.
 */
package core.media.beauty.config.loader.util;

import com.google.gson.Gson;
import com.spring.sunflower.base.BaseApplication;
import com.spring.sunflower.conversation.beauty.model.BeautyInfo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads the beauty config. */
public class BeautyConfigUtils {

    /** The text of an asset shipped with the app. */
    public static String readAsset(String fileName) {
        // `BaseApplication.context` must already be set. The whole asset is read at once and
        // decoded as UTF-8.
        try (InputStream in = BaseApplication.context.getAssets().open(fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read failure becomes an unchecked exception that names the asset.
            throw new IllegalStateException("asset " + fileName, e);
        }
    }

    public static BeautyInfo parseBeautyInfo(String json) {
        // Malformed JSON makes Gson throw.
        return new Gson().fromJson(json, BeautyInfo.class);
    }
}
