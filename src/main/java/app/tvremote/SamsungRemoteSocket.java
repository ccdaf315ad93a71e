/*
 * Drives a Samsung TV over a socket.io-style WebSocket on port 8000. It turns remote Key presses
 * into callCommon messages whose bodies are read from the "myAppPrefs" preferences. Connecting
 * first asks the TV over HTTP to start the companion service, then fetches a socket id and opens
 * the socket. The TV's "1::" reply triggers registration messages, saves the connected state and
 * sends any key queued while offline. Status reaches the rest of the app through local "sslws"
 * broadcasts, and a shared connecting flag allows one handshake at a time while destroy stops the
 * retries that follow failed opens or "7:::1+0" messages.
 */
package app.tvremote;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.tavendo.autobahn.WebSocketException;

import ir.ixsavo.smg.tv.SamsungTVRemoteApplication;
import ir.ixsavo.smg.tv.network.Key;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import websocket.SocketConnection;
import websocket.SocketListener;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class SamsungRemoteSocket implements RemoteControl {


    private static Map keyCodes;
    /**
     * At most one callCommon payload waiting for the socket: sendKey sets it while disconnected,
     * the "1::" handshake replays it, and every sendMessage clears it.
     */
    private String pendingMessage = null;
    private String lastError = "";

    /**
     * The "myAppPrefs" store holding session_id, the command bodies and firstReceiveCommon;
     * saveConnectedState writes to the default preferences instead.
     */
    private SharedPreferences prefs;
    static {

        // each key maps to the id under which its command body is stored as "KEY_<id>"
        keyCodes = new HashMap<Key, Integer>();
        // put replaces earlier entries, so a key listed twice keeps its later value: KEY_1 ends as
        // -12779007 and KEY_4 as 4.
        keyCodes.put(Key.KEY_1, 1);
        keyCodes.put(Key.KEY_GREEN, -16649472);
        keyCodes.put(Key.KEY_INFO, -4210242);
        keyCodes.put(Key.KEY_2, 2);
        keyCodes.put(Key.KEY_3, 3);
        keyCodes.put(Key.KEY_4, -7993339);
        keyCodes.put(Key.KEY_RIGHT, -9408269);
        keyCodes.put(Key.KEY_4, 4);
        keyCodes.put(Key.KEY_5, 5);
        keyCodes.put(Key.KEY_6, 6);
        keyCodes.put(Key.KEY_CONTENTS, -6511974);
        keyCodes.put(Key.KEY_7, 7);
        keyCodes.put(Key.KEY_MENU, -1644319);
        keyCodes.put(Key.KEY_8, 8);
        keyCodes.put(Key.KEY_9, 9);
        keyCodes.put(Key.KEY_5, -10329493);
        keyCodes.put(Key.KEY_0, 10);
        keyCodes.put(Key.KEY_TV, 27);
        keyCodes.put(Key.KEY_9, -4108209);
        keyCodes.put(Key.KEY_REC, -6447342);
        keyCodes.put(Key.KEY_CYAN, -15398268);

        keyCodes.put(Key.KEY_SLEEP, -5724354);
        keyCodes.put(Key.KEY_DOWN, -9273110);
        keyCodes.put(Key.KEY_PAUSE, -1776258);
        keyCodes.put(Key.KEY_SUB_TITLE, -394398);
        keyCodes.put(Key.KEY_CHDOWN, -16199018);
        keyCodes.put(Key.KEY_6, -5439479);
        keyCodes.put(Key.KEY_RSS, -5856638);
        keyCodes.put(Key.KEY_SOURCE, -3731473);

        keyCodes.put(Key.KEY_VOLDOWN, -3091205);
        keyCodes.put(Key.KEY_LEFT, -11631904);
        keyCodes.put(Key.KEY_0, -2330770);

        keyCodes.put(Key.KEY_TTX_MIX, -10023852);
        keyCodes.put(Key.KEY_PRECH, -16757450);
        keyCodes.put(Key.KEY_8, -7719886);
        keyCodes.put(Key.KEY_PICTURE_SIZE, -5922657);
        keyCodes.put(Key.KEY_1, -12779007);
        keyCodes.put(Key.KEY_POWER, -13549940);
        keyCodes.put(Key.KEY_RED, -784586);
        keyCodes.put(Key.KEY_MUTE, -13483279);

        keyCodes.put(Key.KEY_UP, -9933140);

        keyCodes.put(Key.KEY_PLAY, -986699);
        keyCodes.put(Key.KEY_FF, -799173);
        keyCodes.put(Key.KEY_REWIND, -2039384);

        keyCodes.put(Key.KEY_STOP, -854977);
        keyCodes.put(Key.KEY_PIP_ONOFF, -2631417);
        keyCodes.put(Key.KEY_3, -11336448);
        keyCodes.put(Key.KEY_ENTER, -8747092);
        keyCodes.put(Key.KEY_CH_LIST, -15862827);
        keyCodes.put(Key.KEY_TOOLS, -2817999);
        keyCodes.put(Key.KEY_VOLUP,-16739481);
        keyCodes.put(Key.KEY_HELP, -462945);
        keyCodes.put(Key.KEY_2, -14341044);
        keyCodes.put(Key.KEY_CHUP, -15420034);
        keyCodes.put(Key.KEY_GUIDE, -15269892);
        keyCodes.put(Key.KEY_YELLOW, -920832);
        keyCodes.put(Key.KEY_RETURN, -15148819);

        keyCodes.put(Key.KEY_EXIT, -3883075);
        keyCodes.put(Key.KEY_7, -10215393);
        keyCodes.put(Key.BTN_UP_1, -99331401);
        keyCodes.put(Key.BTN_DOWN_1, -92731101);
        keyCodes.put(Key.BTN_LEFT_1, -116319041);
        keyCodes.put(Key.BTN_RIGHT_1, -94082691);
        keyCodes.put(Key.BTN_UP_2, -99331402);
        keyCodes.put(Key.BTN_DOWN_2, -92731102);
        keyCodes.put(Key.BTN_LEFT_2, -116319042);
        keyCodes.put(Key.BTN_RIGHT_2, -94082692);
    }



    /**
     * A single connection object, reused by every connect and retry.
     */
    private final SocketConnection socket = new SocketConnection();
    /**
     * Rebuilt at the start of each connect and then extended with the socket id, so ids never pile
     * up across retries.
     */
    private String url;
    /**
     * Set by destroy; retryConnect checks it before reconnecting.
     */
    private boolean destroyed = false;
    private boolean connecting = false;
    private String host;
    /**
     * First receiveCommon message of the current connection; reset to null on each "1::" so only
     * the first one per connection is checked.
     */
    private String receivedCommon = null;


    /**
     * Connects at once only if a session_id is already stored; otherwise it broadcasts
     * HJSessionIsNull and stays unconnected until sendKey calls connect. connect makes blocking
     * HTTP calls and sleeps, so it runs on the constructing thread.
     */
    public SamsungRemoteSocket(Context context, final String hostUrl) {

        this.prefs = SamsungTVRemoteApplication.getInstance().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);

        url = "wss://" + hostUrl + "/ws/app/";

        host = hostUrl;

        try {
                url = "ws://" + hostUrl + ":8000/socket.io/1/websocket/";
        } catch (Exception e){
            e.printStackTrace();
            lastError = e.getMessage();
        }finally{
            lastError = "samsung.companion";
        }

        String sessionId = prefs.getString("session_id",null);

        if(sessionId == null) {
            Intent intent = new Intent("sslws");
            intent.putExtra("message", "HJSessionIsNull");
            LocalBroadcastManager.getInstance(SamsungTVRemoteApplication.getInstance()).sendBroadcast(intent);
        }
        else{
            connect();
        }


    }

    /**
     * Returns false only when opening the socket throws, and true otherwise, including when
     * another connect is already running. A missing session_id is broadcast here but does not stop
     * the attempt.
     */
    private boolean connect() {

        try {
            url = "ws://" + this.host + ":8000/socket.io/1/websocket/";
        } catch (Exception e){
            e.printStackTrace();
            lastError = e.getMessage();
        }

        String sessionId = prefs.getString("session_id",null);

        if(sessionId == null) {
            Intent intent = new Intent("sslws");
            intent.putExtra("message", "HJSessionIsNull");
            LocalBroadcastManager.getInstance(SamsungTVRemoteApplication.getInstance()).sendBroadcast(intent);
        }

        // Guards against a second handshake while one is in progress; the flag is cleared on the
        // "1::" message, in onClose or when opening the socket throws, so a connect that never
        // gets any of these leaves later calls returning true at once.
        synchronized (this) {
            if (connecting) return true;
            else connecting = true;
        }

        // Failures here only broadcast HJTVOffline; the socket id fetch and the open still follow.
        startRemoteService(host);
        // The id is the text before the first colon of the handshake reply, so a reply
        // "abc:60:60:websocket" makes the url end in "/websocket/abc".
        url += fetchSocketId(host);

        // short pause before opening the socket
        try {
            Thread.sleep(1*1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            socket.connect(url, new SocketListener() {
                @Override
                public void onOpen() {

                }

                @Override
                public void onTextMessage(String message) {

                    try {
                        // "1::" is the server's connect acknowledgement: the session joins the
                        // /com.samsung.companion namespace and sends two registerPush bodies and a
                        // callCommon with the KEY_NNavi body before the connection is marked up.
                        if ("1::".equals(message)) {
                            // sending clears pendingMessage, so keep it first
                            String queuedMessage = pendingMessage;
                            // Cleared here so that a connect after a later drop is not blocked by
                            // the guard.
                            connecting = false;
                            receivedCommon = null;
                            sendMessage("1::/com.samsung.companion");
                            String sessionId = prefs.getString("session_id","");


                            // Session_Id is inserted without quotes, so the stored session_id must
                            // already be valid JSON text, such as a number.
                            sendMessage("5::/com.samsung.companion:{\"name\":\"registerPush\",\"args\":[{\"Session_Id\":"+
                                    sessionId
                                    +",\"body\":\"["+prefs.getString("KEY_SecondTV2","")+"]\"}]}");

                            sendMessage("5::/com.samsung.companion:{\"name\":\"registerPush\",\"args\":[{\"Session_Id\":"+
                                    sessionId
                                    +",\"body\":\"["+prefs.getString("KEY_RemoteControl2","")+"]\"}]}");

                            sendMessage("5::/com.samsung.companion:{\"name\":\"callCommon\",\"args\":[{\"Session_Id\":"
                                    +sessionId
                                    +",\"body\":\"["+prefs.getString("KEY_NNavi","")+"]\"}]}");

                            saveConnectedState();

                            // Replayed only after the registration messages, so the key command
                            // follows them.
                            if(queuedMessage != null) sendPendingMessage(queuedMessage);

                        } else if ("2::".equals(message)) {
                            // "2::" is a socket.io heartbeat; echoing it back answers it.
                            sendMessage("2::");
                        } else if(message != null && message.startsWith("5::/com.samsung.companion:{\"name\":\"receiveCommon\",\"args\":\"")) {

                            // The first receiveCommon ever seen is stored in firstReceiveCommon.
                            // On any later connection, a first receiveCommon that differs from it
                            // broadcasts HJSessionIsExpired.
                            if(receivedCommon == null) {

                                if (prefs.getString("firstReceiveCommon", null) == null) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("firstReceiveCommon", message);
                                    editor.commit();
                                } else if (!message.equals(prefs.getString("firstReceiveCommon", null))) {
                                    Intent intent = new Intent("sslws");
                                    intent.putExtra("message", "HJSessionIsExpired");
                                    LocalBroadcastManager.getInstance(SamsungTVRemoteApplication.getInstance()).sendBroadcast(intent);
                                }

                                receivedCommon = message;
                            }

                        } else if ("7:::1+0".equals(message)) {
                            // The error reply drops this socket and schedules a fresh connect one
                            // second later on a background task.
                            socket.disconnect();
                            retryConnect();
                        }

                    } catch (Exception e){
                        lastError = " ";
                    } finally{
                        lastError = "";
                    }
                }

                // new Handler() binds to the Looper of the thread running this callback. The 100
                // ms delay lets the queued key go out after the registration messages.
                private void sendPendingMessage(final String message) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendMessage(message);
                        }
                    }, 100);
                }

                @Override
                public void onClose(int code,String reason) {
                    connecting = false;
                    // Only a socket that could not be opened is retried; other codes leave the
                    // socket closed until the next sendKey.
                    if(code == SocketListener.CLOSE_CANNOT_CONNECT){
                        retryConnect();
                    }
                }

            });
        } catch (WebSocketException e) {
            connecting = false;
            Log.d("samsung.companion", Arrays.toString(e.getStackTrace()));
            broadcastStatus("HJException");
            return false;
        }
        return true;
    }

    /**
     * \A matches only the start of input, so the whole stream comes back as one token, and an
     * empty stream gives "".
     */
    static private String readStream(InputStream stream) {
        java.util.Scanner scanner = new java.util.Scanner(stream).useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }



    /**
     * connect blocks on HTTP and sleeps, so the retry runs in an AsyncTask after a one second
     * pause. A destroy in the meantime cancels it.
     */
    private void retryConnect() {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                try {
                    Thread.sleep(1*1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(!destroyed){
                    connect();
                }
                return null;
            }
        }.execute();


    }

    /**
     * Returns null and broadcasts HJTVOffline when the request or the read throws.
     */
    private String fetchSocketId(String host) {
        try {
            String url = "http://" + host + ":8000/socket.io/1";
            OkHttpClient client = new OkHttpClient();
            String requestUrl = HttpUrl.get(url).newBuilder().build().toString();
            Request request = new Request.Builder().url(requestUrl).build();

            ResponseBody response = client.newCall(request).execute().body();
            String reply;
            try {
                reply = readStream(response.byteStream());
            } finally {
                response.close();
            }
            return reply.split(":")[0];
        } catch (Exception e) {
            broadcastStatus("HJTVOffline");
            e.printStackTrace();
            return null;
        }finally{
            lastError = "";
        }
    }

    /**
     * Listeners of the local "sslws" action read the status from the message extra, for example
     * HJConnected, HJTVOffline or HJException.
     */
    private void broadcastStatus(String message) {
        Intent intent = new Intent("sslws");
        intent.putExtra("message", message);
        LocalBroadcastManager.getInstance(SamsungTVRemoteApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * Any send clears the queue, not only a replay of the queued payload.
     */
    private void sendMessage(String message){
        socket.sendTextMessage(message);
        pendingMessage = null;
    }

    /**
     * Marks the HJ mode as active in the default preferences, clearing WS and LEGACY, then tells
     * listeners with HJConnected.
     */
    private void saveConnectedState() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(SamsungTVRemoteApplication.getInstance());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean("HJ", true);
        editor.putBoolean("WS", false);
        editor.putBoolean("LEGACY", false);
        editor.apply();
        editor.commit();
        broadcastStatus("HJConnected");
    }

    /**
     * Only the request matters: the body is read and discarded, and a failure broadcasts
     * HJTVOffline without stopping connect.
     */
    private void startRemoteService(String ip) {


        try {
            String url = "http://" + ip + ":8000/common/1.0.0/service/startService?appID=com.samsung.companion";
            OkHttpClient client = new OkHttpClient();
            String requestUrl = HttpUrl.get(url).newBuilder().build().toString();
            Request request = new Request.Builder().url(requestUrl).build();
            ResponseBody response = client.newCall(request).execute().body();

            try {
                readStream(response.byteStream());
            } finally {
                response.close();
            }
        } catch (Exception e) {
            broadcastStatus("HJTVOffline");
            e.printStackTrace();

        }
        finally{
            lastError = "";
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        if (socket.isConnected()) socket.disconnect();
    }

    @Override
    public void sendText(String text) {

    }

    @Override
    public void moveMouse(int dx, int dy,long pixCount) {

    }

    @Override
    public void sendKey(Key key) {

        try {
            // KEY_POWEROFF uses the KEY_POWER command body.
            if (Key.KEY_POWEROFF.equals(key)) key = Key.KEY_POWER;

            // KEY_1 maps to -12779007 and reads preference "KEY_-12779007". A key absent from the
            // map reads "KEY_null", and a missing body sends nothing.
            String command = prefs.getString("KEY_" + keyCodes.get(key), null);

            if(command == null) return;

            String sessionId= prefs.getString("session_id","");
            String payload = "5::/com.samsung.companion:{\"name\":\"callCommon\",\"args\":[{\"Session_Id\":" + sessionId + ",\"body\":\"["+command+"]\"}]}";


            if (socket.isConnected()) {
                sendMessage(payload);
                pendingMessage = null;
            }
            else{
                // While offline, only the latest non-power payload is kept and is replayed after
                // the next "1::". A power press only starts the connect, and connect blocks the
                // calling thread.
                if( !Key.KEY_POWER.equals(key)) pendingMessage = payload;
                connect();
            }
        }
        catch(Exception e){
            e.printStackTrace();

        }
        finally{
            lastError = "";
        }
    }
}
