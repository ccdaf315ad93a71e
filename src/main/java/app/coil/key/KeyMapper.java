package app.coil.key;

import coil3.request.m_2;

public interface KeyMapper {


    public abstract String key(Object data, m_2 options);
}
