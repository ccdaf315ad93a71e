package com.mopub.mobileads;

/**
 * The type of a field MainActivity keeps; it calls none of its members.
 */
public class SAPIService {
}
