package app.coil.key;

import coil3.c0_2;
import coil3.request.m_2;

public final class ToStringKeyMapper implements KeyMapper {


    @Override
    public String key(Object data, m_2 request) {
        return buildKey((c0_2) data, request);
    }


    public String buildKey(c0_2 data, m_2 request) {
        return data.toString();
    }
}
