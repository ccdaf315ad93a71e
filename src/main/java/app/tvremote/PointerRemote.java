package app.tvremote;

import java.io.IOException;

// A remote control that can control the mouse pointer of the device
public interface PointerRemote extends BaseRemote{
    // Move the pointer
    void movePointer(int x,int y,long time) throws IOException;
    void sendCodes(int... keys) throws IOException;
}
