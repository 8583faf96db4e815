package login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the platform's account service, which can't be had here: it signs the player in as
 * a guest of this device (an id made once and kept) and answers through the callback.
 */
public class GuestLogin {
    public interface Callback {
        void onLogin(String accountId);
    }

    public static void login(Context context, Callback callback) {
        SharedPreferences prefs = context.getSharedPreferences("GuestLogin", Context.MODE_PRIVATE);
        if (!prefs.contains("id")) {
            prefs.edit().putString("id", "guest-" + UUID.randomUUID()).apply();
        }
        String id = prefs.getString("id", "");
        Log.i("Login", "signed in: " + id);
        callback.onLogin(id);
    }
}
