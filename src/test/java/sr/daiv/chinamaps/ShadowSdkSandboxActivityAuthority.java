/*
 * Answers no for every intent in the SDK sandbox check from SDK 34 up. Where this shadow is
 * registered, LocalActivityManager's embedded activities can start under Robolectric.
 */
package sr.daiv.chinamaps;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host-side fix: on SDK 35 Robolectric leaves the system context that LocalActivityManager's
 * sandbox check reads null; no intent here is an SDK sandbox one.
 */
@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false, minSdk = 34)
public class ShadowSdkSandboxActivityAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
