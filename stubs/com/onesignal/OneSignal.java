// Stand-in for the push service's SDK (com.onesignal.OneSignal): startInit(Context).init() registers
// nothing and receives no messages.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public void init() {
        }
    }
}
