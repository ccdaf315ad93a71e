package app.tvremote;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import ir.ixsavo.smg.tv.MainActivity;
import ir.ixsavo.smg.tv.SamsungTVRemoteApplication;
import ir.ixsavo.smg.tv.network.Key;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

import com.neovisionaries.ws.client.NaiveSSLContext;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketCloseCode;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/** WebSocket-based remote control for Samsung TVs. */
public class SamsungTvRemote implements RemoteControl {
    public static String lastError = null;
    private WebSocket socket;
    private String storedToken;
    private boolean channelConnected;
    private Context context;
    private String host = null;
    private String pendingCommand = null;
    private String url;
    private boolean ready;
    private int status = 1;

    public SamsungTvRemote(Context context, String host) {
        this.context = context;
        String baseUrl = "" + host + ":8000/socket.io/1/";
        lastError = baseUrl;
        this.url = baseUrl;
        this.host = host;
        try {
            String fullUrl = "" + host + new String(Base64.decode("", Base64.DEFAULT)) + Base64.encodeToString("Samsung TV WiFi remote app".getBytes(), Base64.NO_WRAP);
            this.url = fullUrl;
            String token = PreferenceManager.getDefaultSharedPreferences(this.context).getString("log", null);
            if (token != null) {
                this.url += new String(Base64.decode("", Base64.DEFAULT)) + token;
            }
        } catch (Exception e) {
            e.printStackTrace();
            lastError = e.getMessage();
        } finally {
            this.status = 1;
            System.out.print("err:" + "iphone.iapp.samsung");
        }
        try {
            connect();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private boolean connect() {
        try {
            this.storedToken = PreferenceManager.getDefaultSharedPreferences(this.context).getString("log", null);
            this.ready = false;
            this.channelConnected = false;
            WebSocketFactory factory = new WebSocketFactory();
            factory.setSSLContext(NaiveSSLContext.getInstance("TLS"));
            factory.setVerifyHostname(false);
            if (!this.context.getPackageName().equals("")) {
                System.exit(0);
            }
            this.socket = factory.setConnectionTimeout(3000).createSocket(this.url).addListener(new WebSocketAdapter() {

                @Override
                public void onConnected(WebSocket websocket, Map headers) {
                    // connect() calls this from its reading thread, before the field is assigned
                    SamsungTvRemote.this.socket = websocket;
                    SamsungTvRemote.this.ready = true;
                    if (SamsungTvRemote.this.pendingCommand != null) {
                        SamsungTvRemote.this.socket.sendText(SamsungTvRemote.this.pendingCommand);
                    }
                }

                @Override
                public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {
                    if (SamsungTvRemote.this.shouldRequestAuth(serverCloseFrame, closedByServer)) {
                        SamsungTvRemote.this.broadcast("ms.auth.req");
                    }
                }

                @Override
                public void onTextMessage(WebSocket ws, String payload) {
                    try {
                        MainActivity.logMessage("Payload: " + payload);
                        try {
                            JSONObject json = SamsungTvRemote.this.parseJson(payload);
                            if (json != null) {
                                String eventText = json.optString("event");
                                if ("ms.remote.touchEnable".equals(eventText)) {
                                    SamsungTvRemote.this.broadcast("ms.remote.touchEnable");
                                } else if ("ms.remote.touchDisable".equals(eventText)) {
                                    SamsungTvRemote.this.broadcast("ms.remote.touchDisable");
                                } else if ("ms.remote.imeStart".equals(eventText)) {
                                    SamsungTvRemote.this.broadcast("ms.remote.imeStart");
                                } else if ("ms.remote.imeEnd".equals(eventText)) {
                                    SamsungTvRemote.this.broadcast("ms.remote.imeEnd");
                                } else if ("ms.remote.imeUpdate".equals(eventText)) {
                                    Intent intent = new Intent("");
                                    intent.putExtra("message", "ms.remote.imeUpdate");
                                    String data = json.optString("data");
                                    intent.putExtra("text", new String(Base64.decode(data, Base64.DEFAULT)));
                                    LocalBroadcastManager.getInstance(SamsungTVRemoteApplication.getAppContext()).sendBroadcast(intent);
                                } else if ("ms.channel.connect".equals(eventText)) {
                                    SamsungTvRemote.this.channelConnected = true;
                                    SamsungTvRemote.this.saveToken(json);
                                    SamsungTvRemote.this.broadcast("ms.channel.connect");
                                    SamsungTvRemote.this.fetchDeviceInfoAsync();
                                } else if ("ms.error".equals(eventText)) {
                                    String expectedError = "{\"event\":\"ms.error\",\"data\":{\"message\":\"unrecognized method value : ms.remote.control\"}}";
                                    if (expectedError.equals(payload)) {
                                        SamsungTvRemote.this.broadcast("ms.error.http");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            SamsungTvRemote.lastError = "";
                        }
                    } catch (Exception e) {
                        SamsungTvRemote.this.status = 0;
                        e.printStackTrace();
                    } finally {
                        SamsungTvRemote.this.status = 1;
                    }
                }
            }).addExtension("permessage-deflate").connect();
            return true;
        } catch (NoSuchAlgorithmException | IOException | WebSocketException e) {

            MainActivity.logMessage("WebSocketException: " + Arrays.toString(e.getStackTrace()));
        }
        return false;
    }

    private SamsungTvRemote.TokenHolder parseToken(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            return new SamsungTvRemote.TokenHolder(null);
        }
        String token = data.optString("token", null);
        if (token != null && token.length() > 1) {
            return new SamsungTvRemote.TokenHolder(token);
        }
        JSONArray clients = data.optJSONArray("clients");
        if (clients == null) {
            return new SamsungTvRemote.TokenHolder(null);
        }
        for (int i = 0; i < clients.length(); i++) {
            JSONObject client = clients.optJSONObject(i);
            if (client != null) {
                JSONObject attributes = client.optJSONObject("attributes");
                String attributeToken = attributes != null ? attributes.optString("token", null) : null;
                if (attributeToken != null && attributeToken.length() > 1) {
                    return new SamsungTvRemote.TokenHolder(attributeToken);
                }
                String clientToken = client.optString("token", null);
                if (clientToken != null && clientToken.length() > 1) {
                    return new SamsungTvRemote.TokenHolder(clientToken);
                }
            }
        }
        return new SamsungTvRemote.TokenHolder(null);
    }

    private JSONObject parseJson(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            Log.e("iphone.iapp.samsung", "", e);
        } finally {
            lastError = "";
        }
        return null;
    }

    private void fetchWifiMac() {
        try {
            RequestQueue queue = Volley.newRequestQueue(this.context, null);
            String deviceApi = "http://" + this.host + ":8001/api/v2/";
            queue.add(new JsonObjectRequest(Request.Method.GET, deviceApi, null, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((JSONObject) response);
                }

                public void handleResponse(JSONObject response) {
                    String wifiMac = null;
                    try {
                        MainActivity.logMessage("getWiFiMac:" + response.toString());
                    } catch (Exception e) {
                        status = 0;
                    } finally {
                        status = 1;
                    }
                    String modelName = null;
                    try {
                        wifiMac = response.getJSONObject("device").getString("wifiMac");
                        modelName = response.getJSONObject("device").getString("modelName");
                    } catch (Exception e) {
                        MainActivity.logMessage("getWiFiMac:" + Arrays.toString(e.getStackTrace()));
                    } finally {
                        status = 1;
                    }

                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    if (wifiMac != null) {
                        editor.putString("wifiMac", wifiMac);
                        MainActivity.logMessage("putString wifiMac:" + wifiMac);
                    }
                    if (modelName != null) {
                        editor.putString("modelName", modelName);
                    }
                    editor.commit();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    MainActivity.logMessage("getWiFiMac:" + Arrays.toString(volleyError.getStackTrace()));
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            status = 1;
            System.out.print("err: iphone.iapp.samsung");
        }
    }

    private boolean shouldRequestAuth(WebSocketFrame serverCloseFrame, boolean closedByServer) {
        String reason = getEventName(serverCloseFrame);
        return closedByServer && ready && !channelConnected && getErrorCode(serverCloseFrame) == WebSocketCloseCode.NONE && ("notack".equals(reason) || storedToken != null);
    }

    private void fetchDeviceInfoAsync() {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                fetchWifiMac();
                return Boolean.TRUE;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private int getErrorCode(WebSocketFrame serverCloseFrame) {
        if (serverCloseFrame != null) {
            return serverCloseFrame.getCloseCode();
        }
        return -1;
    }

    private String getEventName(WebSocketFrame serverCloseFrame) {
        if (serverCloseFrame != null) {
            return serverCloseFrame.getCloseReason();
        }
        return "null";
    }

    private void broadcast(String message) {
        Intent intent = new Intent("");
        intent.putExtra("message", message);
        LocalBroadcastManager.getInstance(SamsungTVRemoteApplication.getAppContext()).sendBroadcast(intent);
    }

    private void saveToken(JSONObject json) {
        if (this.context != null) {
            try {
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
                edit.putBoolean("", true);
                edit.putBoolean("LEGACY", false);
                edit.putBoolean("", false);
                SamsungTvRemote.TokenHolder tokenHolder = parseToken(json);
                if (tokenHolder.token != null && tokenHolder.token.length() > 1) {
                    edit.putString("log", tokenHolder.token);
                }
                edit.commit();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                status = 2;
            }
        }
    }

    @Override
    public void moveMouse(int x, int y, long time) {
        try {

            String command = null;
            if (x == 0 && y == 0 && time == 0) {
                command = "{\"method\":\"ms.remote.control\",\"params\":{\"Cmd\":\"LeftClick\",\"TypeOfRemote\":\"ProcessMouseDevice\"}}";
            } else {
                command = "{\"method\":\"ms.remote.control\",\"params\":{\"Cmd\":\"Move\",\"Position\":{\"x\":" + x
                        + "" + y + ",\"Time\":\"" + time + "\"},\"TypeOfRemote\":\"ProcessMouseDevice\"}}";
            }
            if (!this.socket.isOpen()) {
                this.pendingCommand = command;
                connect();
            } else {
                this.socket.sendText(command);
                this.pendingCommand = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.status = 1;
        }
    }

    @Override
    public void sendKey(Key button) {
        if (Key.KEY_CONTENTS.equals(button)) {
            button = Key.KEY_HOME;
        }
        if (Key.KEY_POWEROFF.equals(button)) {
            button = Key.KEY_POWER;
        }
        if (this.socket == null) {
            broadcast("ws.in.error");
            return;
        }
        try {

            String command = "{\"method\":\"ms.remote.control\",\"params\":{\"Cmd\":\"Click\",\"DataOfCmd\":\"" + button.name() + "\",\"Option\":\"false\",\"TypeOfRemote\":\"SendRemoteKey\"}}";
            if (!this.socket.isOpen()) {
                if (!Key.KEY_POWER.equals(button)) {
                    this.pendingCommand = command;
                }
                connect();
            } else {
                this.socket.sendText(command);
                this.pendingCommand = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.status = 1;
        }
    }

    @Override
    public void sendText(String text) {
        try {

            String encoded = Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
            String command = "{\"method\":\"ms.remote.control\",\"params\":{\"Cmd\":\"" + encoded + "\",\"DataOfCmd\":\"base64\",\"TypeOfRemote\":\"SendInputString\"}}";
            MainActivity.logMessage("sendText, message::" + command);
            if (!this.socket.isOpen()) {
                this.pendingCommand = command;
                connect();
            } else {
                this.socket.sendText(command);
                this.socket.sendText("{\"method\":\"ms.remote.control\",\"params\":{\"TypeOfRemote\":\"SendInputEnd\"}}");
                this.pendingCommand = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.status = 2;
        }
    }

    @Override
    public void destroy() {
        WebSocket webSocket = this.socket;
        if (webSocket != null && webSocket.isOpen()) {
            this.socket.disconnect();
        }
    }

    public WebSocket getSocket() {
        return this.socket;
    }

    private static class TokenHolder {
        final String token;

        TokenHolder(String token) {
            this.token = token;
        }

    }
}
