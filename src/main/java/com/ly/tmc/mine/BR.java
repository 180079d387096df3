package com.ly.tmc.mine;

/**
 * Data-binding variable ids of the app's layouts (one set for all modules, "_all" first, then alphabetical;
 * vm is 29 and handler 11, the values the app module's ActivityMainBindingImpl and app.services.CodeConstants
 * hold; train and flight take their places).
 */
public class BR {
  public static final int _all = 0;
  public static final int adapter = 1;
  public static final int approvalEntity = 2;
  public static final int approvalMsg = 3;
  public static final int bean = 4;
  public static final int callback = 5;
  public static final int car = 6;
  public static final int card = 7;
  public static final int company = 8;
  public static final int dateStr = 9;
  public static final int dto = 10;
  public static final int flight = 12;
  public static final int handler = 11;
  public static final int hotel = 13;
  public static final int isInter = 14;
  public static final int isOfficial = 15;
  public static final int itemEventHandler = 16;
  public static final int light = 17;
  public static final int model = 18;
  public static final int orderEntity = 19;
  public static final int orderMsg = 20;
  public static final int passenger = 21;
  public static final int segment = 22;
  public static final int showTip = 23;
  public static final int status = 24;
  public static final int systemEntity = 25;
  public static final int systemMsg = 26;
  public static final int task = 27;
  public static final int todoAdapter = 28;
  public static final int train = 32;
  public static final int user = 30;
  public static final int viewHolder = 31;
  public static final int vm = 29;
  public static final int voiceDes = 33;
  public static final int voiceLength = 34;
  public static final int voiceUrl = 35;
}
