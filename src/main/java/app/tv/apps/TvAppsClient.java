package app.tv.apps;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import ir.ixsavo.smg.tv.MainActivity;
import ir.ixsavo.smg.tv.SamsungTVRemoteApplication;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import android.util.Base64;

import com.neovisionaries.ws.client.NaiveSSLContext;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TvAppsClient {
  private List<AppInfo> apps = new ArrayList<>();
  private AppListAdapter adapter = new AppListAdapter(apps);
  private SocketSession session;

  public static String serverUrl="ws://hostplaceholder:8000/socket.io/1/";

  public void connect() {
    session = new SocketSession();
    session.connect(true, null);
  }

  public AppListAdapter getAdapter() {
    return adapter;
  }

  public void launchApp(String id) {
    if (session == null) {
      session = new SocketSession();
    }
    if (session != null && session.getSocket() != null && !session.getSocket().isOpen()) {
      session.connect(false, id);
    } else {
      session.launchApp(id);
    }
  }

  public void disconnect(){
    if (session != null && session.getSocket() != null && session.getSocket().isOpen()) {
      session.getSocket().disconnect();
    }
  }

  private class SocketSession {
    private WebSocket socket;
    private String url;
    private Context context;
    private int busy;


    public SocketSession () {
      serverUrl="ws://hostplaceholder:8000/socket.io/1/";
      context = SamsungTVRemoteApplication.getAppContext();
      url = "ws://hostplaceholder:8000/socket.io/1/";
      try {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String serverHost = preferences.getString("serverHost", null);
        String appLabel = "Samsung TV WiFi remote app";
        url = ""+serverHost+new String(Base64.decode("", Base64.DEFAULT))+Base64.encodeToString(appLabel.getBytes(), Base64.NO_WRAP);

        if(preferences.getString("log", null)!=null)
          url+=new String(Base64.decode("", Base64.DEFAULT))+preferences.getString("log", null);


      } catch (Exception e) {
        e.printStackTrace();
        serverUrl=e.getMessage();
      }finally {
        busy=1;
        System.out.print("err:APPS");
      }
    }
    private AppInfo findAppByIconPath(String iconPath) {
      for (AppInfo app : apps) {
        if (iconPath.equals(app.getIcon())) {
          return app;
        }
      }
      return null;
    }

    private AppInfo findAppById(String id) {
      for (AppInfo app : apps) {
        if (id.equals(app.getAppId())) {
          return app;
        }
      }

      return null;
    }

    private JSONObject parseJson(String payload) {
      JSONObject json = null;
      try {
        json = new JSONObject(payload);
      } catch (JSONException e) {
        Log.e("APPS", "", e);
      }finally {
        serverUrl="";
      }

      return json;
    }

    private void handleIconMessage(JSONObject json) throws JSONException {
      AppInfo app = findAppByIconPath(json.getJSONObject("data").getString("iconPath"));
      if(app != null) {
        app.setImageBase64(json.getJSONObject("data").getString("imageBase64"));
      }
    }

    private void handleAppList(JSONObject json) {
      JSONArray appsJson = null;
      try {
        Log.d("APPS", "json: "+json);
        appsJson = json.getJSONObject("data").optJSONArray("data");
        Log.d("APPS", "arr: "+appsJson);
        for(int i = 0; i < appsJson.length(); i++) {
          JSONObject appJson = appsJson.getJSONObject(i);
          apps.add(new AppInfo(
                  appJson.getString("appId"),
                  appJson.getString("name"),
                  appJson.optString("icon"),
                  appJson.getString("app_type")
          ));
        }

        Log.d("APPS", "appId: "+ apps);
        requestIcons();
      }catch (Exception e){
        e.printStackTrace();
      }finally {
        busy=1;
      }
    }

    private void requestIcons() {
      try {
      for(AppInfo app: apps) {
        socket.sendText("{\"method\":\"ms.channel.emit\",\"params\":{\"event\":\"ed.apps.icon\", \"to\":\"host\", \"data\":{\"iconPath\":\"" + app.getIcon() + "\"}}}");

      }
      }catch (Exception e){
        e.printStackTrace();
      }finally {
        busy=1;
      }
    }

    private void requestInstalledApps() {
      try{
      socket.sendText("{\"method\":\"ms.channel.emit\",\"params\":{\"event\": \"ed.installedApp.get\", \"to\":\"host\"}}");
      }catch (Exception e){
        e.printStackTrace();
      }finally {
        busy=1;
      }
    }

    public boolean connect(boolean getAppsList, String appId) {

      try {
        WebSocketFactory factory = new WebSocketFactory();
        factory.setSSLContext(NaiveSSLContext.getInstance("TLS"));
        factory.setVerifyHostname(false);

        socket = factory.setConnectionTimeout(5000)
                .createSocket(url)
                .addListener(new WebSocketAdapter() {
                  @Override
                  public void onConnected(WebSocket webSocket, Map<String, List<String>> headers) {
                    // connect() calls this from its reading thread, before the field is assigned
                    socket = webSocket;
                    if (getAppsList) {
                      requestInstalledApps();
                    }
                    if (appId!=null) {
                      launchApp(appId);
                    }
                  }

                  @Override
                  public void onTextMessage(WebSocket webSocket, String text) {
                    try{
                      JSONObject json = parseJson(text);
                      if (json != null) {
                        if ("ed.installedApp.get".equals(json.optString("event"))) {
                          handleAppList(json);
                        } else if ("ed.apps.icon".equals(json.optString("event"))) {
                          handleIconMessage(json);
                        }
                      }
                    }catch (Exception e){
                      e.printStackTrace();
                      serverUrl=" ";
                    }finally {
                      serverUrl="";
                      busy=1;
                    }

                  }
                })
                .addExtension("permessage-deflate")
                .connect();
        return  true;
      } catch (NoSuchAlgorithmException | IOException | WebSocketException e) {
        MainActivity.logMessage("WebSocketException: " + Arrays.toString(e.getStackTrace()));
      }
      return false;
    }

    public WebSocket getSocket() {
      return socket;
    }

    public void launchApp(String appId) {
      try {
      AppInfo app = findAppById(appId);
      String actionType = "4".equals(app.getType()) ? "NATIVE_LAUNCH" : "DEEP_LINK";
      String text = "{\"method\":\"ms.channel.emit\",\"params\":{\"event\": " +
              "\"ed.apps.launch\", \"to\":\"host\", \"data\":{\"appId\": \"" + appId + "\", \"action_type\": \"" + actionType + "\"}}}";
     Log.d("APPS", "text: "+text);
     socket.sendText(text);

      } catch (Exception e) {
        e.printStackTrace();
      }finally {
        busy=1;
      }
    }
  }
}
