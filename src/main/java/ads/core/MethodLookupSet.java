/*
 * Builds an immutable set of v73 descriptors. Each descriptor holds two encoded strings,
 * optionally followed by parameter classes such as Context, View, MotionEvent, DisplayMetrics or
 * NetworkCapabilities. createLookupSet constructs new descriptors and a new set on every call, so
 * a caller that wants one shared copy must keep the result itself.
 */
package ads.core;

import dramerex.v73;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.util.DisplayMetrics;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.common.collect.ImmutableSet;

import java.util.List;

public abstract class MethodLookupSet {
    /**
     * Returns sixteen descriptors, and any entries that v73 treats as equal appear only once in
     * the set.
     */
    public static ImmutableSet createLookupSet() {
        // ImmutableSet.of takes six single elements and then a varargs array. The first six
        // descriptors are therefore passed one by one as Object, and the remaining ten are passed
        // in a v73[] cast to Object[]. Descriptors built with only the two strings declare no
        // parameter classes. Classes are listed in argument order, for example
        // NetworkCapabilities, then Long, then Long.
        return ImmutableSet.of((Object)new v73("wR2D10Xhd7AA6QN8obbV6bnwboYMhfn4dJdUcBEHzTV+bur/qJh3jt9MOYgb5vDn", "WAXQgXP0h6bZmwqISdWvILPB4MB4rx/XvC4l/Hdxir0=", Context.class),(Object) new v73("JnKlh6qRr9Q9w0ne7V+3ZmP88d0S4hOBZW6VJY9+TenJpQccO7Nfzmt8LyU8YTNl", "lY7HeDO3WqFVABSCibQAUaeQQmrbgI8tZ44V9b84yFY="), (Object)new v73("3SWPPciYi5aHoI1OBERhDipvlPpAtbhfeYDZhMqijRWqAxjBiv72prN8AzcVA5J9", "qGATBVAPmkb0JAtC4Xtn4NoYNJXa6DpCqKTMQapbRQ7=", NetworkCapabilities.class, Long.class, Long.class),(Object) new v73("hnBCwtuP5R5SJ5F4x4TxEurUH9ekxtbt0orp9iG05UpBiWU25w8Om1d8AQSEyroz", "BQCW4KS5fDtRyzxfbnwEpoFHbZHw6MRD/bYwqAr8s/O=", String.class),(Object) new v73("YogFlZs1RNid8jXejn6sh6rwte9QKE4YgqGrhuNwxPzA3TxHPCNCCaIcAYI8Ditv", "75WQ8ES934fay+nbt1cLemZRfpRLLKpYea3z9rNu2r9=", View.class, Activity.class),(Object) new v73("ktF+VSqkyodZ4tIducgfLzYxzdB5ofNGaymoDbvueLMrjNjMtHTNPm366Piu8CC0", "rXm9R0gBTUHduh38r/rV98JLnl4TdPu3aUnjFtquoyc=", DisplayMetrics.class, View.class),(Object[]) new v73[]{new v73("UGEehKvlkU4SDW4B4NE5sq9Y1SUhBYeK8lA7WvxibEr5oNTwuJn6DZSm7y2VXAMQ", "y8bIUgwiu+rGGWgVlLzktIdB+Ms5jIiuFgNAEdsQzeI=", Long[].class, Integer.class), new v73("WAUAhz2k/QWNP4dzFKOEkBF2UwrOirTUtp74DpjfC+Z1z8qTVjT5/vt9JmMfeN7e", "LRSvg6qV9YPz1X3n0+wpbaEZqpPsDphSAdJdHcHGltg="), new v73("4P/F1RcDzGo5UDXZnJw4RMFeX971efDML+7xgh52XcslPWh3smbCiPfsLz3h8Upc", "J8oapsE5KyWFFBPtOWkKQ2mD+NOHxkFD9IjL+qyYEP0=", Context.class, Integer.class), new v73("CE5tOv+A3M/hiYupoeeMea7pTAoLkqAWSIWorcc4Mn4bGBP7QNA+DiAmYsyGdi77", "zRuqYvyllHMHZUJ/EPl1E7kaCO145iOH7MbVT0Nbt24=", Integer.class, Context.class, Boolean.class), new v73("10DSDhAVErRfZUViHNZ7/Yd2azWfbszOmpJOzD8snScv3SJ7oCvr/zOn6iR/uXQN", "uNeEsVXjzuh0qdN4lD4MggDB7L9Y6WRajWnysv/LH4I=", Context.class), new v73("DuE5+y9p56NZeYfGLhoxt0vxV1yd8CTBwk0NIgcJ+5d3wkbDyqX/WPtxlfm0oyLY", "o1bzjIN6n+CUyG9pPZD3I5gMNg4pgPs6Q9EO/JousEA=", Context.class), new v73("uOrK1kTnXRTTSJW/YCZX3lyn8uXdJpJys2ygb8g3n+oFt80nTScn8URsSHrAIKla", "bIvSx3Gq9c4v1xFy65vEuq3pJRpdZ5Ra5bUyn86wRYE=", MotionEvent.class, DisplayMetrics.class), new v73("PWiojthJG8/WRgA+PUOqmqhrQ0WIHzDD01sltzf5IH2YkZjzf011wvIYbN8mOwRT", "aDgsekf14FKBle3V7IHtjDdBgqTx76akhtQx4u35MSk=", MotionEvent.class, DisplayMetrics.class), new v73("sAX/3/HOCTeahXhFfASNpd/c1hPgxO8Q5YUuIxnLYaEKGrUg4RvUMR7m2gTrRspl", "tw44Pm8L1hyUidMqnQUhLFu8E6wuFVyExTmoxz14Zrw=", List.class), new v73("vpmI11Nm9X1EmP5JvZKsAr2FaEWFXL6PMO1qU/K8O4XSD+FXy6xvefnQfwxIctFt", "RENHEwAsoA+ES41UT7TKxJylIRCcEJNxtvTLkTylLDs=", InputEvent.class, Context.class)});
    }
}
