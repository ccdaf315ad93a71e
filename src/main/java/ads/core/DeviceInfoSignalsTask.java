/*
 * Signal task, tagged with the device-info event id, that invokes a method by reflection and
 * copies its three results into the shared signals builder. Before the call it writes the
 * placeholders E, 0 and D, so the builder holds values even if invoke throws; afterwards it
 * overwrites them with the returned values.
 */
package ads.core;

import dramerex.t93;
import dramerex.vi3;
import dramerex.yk0;

import com.google.common.base.o_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DeviceInfoSignalsTask extends t93 {
    public DeviceInfoSignalsTask(dramerex.t5_2 signals, TaskContext context, vi3 events) {
        super("JnKlh6qRr9Q9w0ne7V+3ZmP88d0S4hOBZW6VJY9+TenJpQccO7Nfzmt8LyU8YTNl", "lY7HeDO3WqFVABSCibQAUaeQQmrbgI8tZ44V9b84yFY=", signals, context, events.a(yk0.EVENT_ID_DEVICE_INFO_SIGNALS_TASK));
    }

    @Override
    public final void a(Method method, dramerex.t5_2 signals) throws IllegalAccessException, InvocationTargetException {
        // Locking on signals keeps each group of writes together against other threads using the
        // same builder, while the reflective call itself runs outside the lock.
        synchronized (signals) {
            signals.b();
            ((dramerex.pd) signals.b_4).j("E");
            signals.F(0L);
            signals.b();
            ((dramerex.pd) signals.b_4).g("D");
        }
        // The method is invoked on an empty-string receiver with null arguments, and it must
        // return an array with a String, a Long and a String at indexes 0 to 2, or the casts below
        // throw.
        Object[] objArr = (Object[]) o_2.q((Object[]) method.invoke("", null));
        synchronized (signals) {
            String str = (String) objArr[0];
            signals.b();
            ((dramerex.pd) signals.b_4).j(str);
            signals.F((Long) objArr[1]);
            String str2 = (String) objArr[2];
            signals.b();
            ((dramerex.pd) signals.b_4).g(str2);
        }
    }
}
