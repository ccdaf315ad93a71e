package app.tv.apps;

public  class AppInfo {
  private   String appId;
  private    String imageBase64;
  private   String icon;
  private   String name;
  private    String type;


  public AppInfo(String appId, String name, String icon, String type) {
    this.appId = appId;
    this.name = name;
    this.type = type;
    this.icon = icon;
  }

  public String getAppId() {
    return appId;
  }

  public String getImageBase64() {
    return imageBase64;
  }
  // Getter for the icon field
  public String getIcon() {
    return icon;
  }

  // Getter for the name field
  public String getName() {
    return name;
  }

  public void setImageBase64(String imageBase64) {
    this.imageBase64 = imageBase64;
  }
  public String getType() {
    return   type;
  }
}
