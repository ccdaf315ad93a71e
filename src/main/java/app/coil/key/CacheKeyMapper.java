package app.coil.key;

import coil3.c0_2;
import coil3.request.f_2;
import coil3.request.m_2;
import coil3.util.d0_2;

import v5.b0_2;

public final class CacheKeyMapper implements KeyMapper {

    @Override
    public String key(Object data, m_2 request) {
        return buildKey((c0_2) data, request);
    }

    public String buildKey(c0_2 data, m_2 request) {
        if (d0_2.m(data) && f_2.a(request)) {
            String pathString = coil3.d0_2.d(data);
            if (pathString != null) {
                Long lastModified = request.g()
                        .D(b0_2.a_2.e(b0_2.b, pathString, false, 1, null))
                        .c();
                return data + "-" + lastModified;
            }
        }

        return null;
    }
}
