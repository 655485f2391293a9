/*
 * Exposes Android calendar operations to Flutter over one method channel. onAttachedToEngine
 * registers a handler that parses each call's JSON string argument with Gson into a model, then
 * dispatches on the method name to a helper here. Each helper works through the context's
 * ContentResolver on the CalendarContract Events or Calendars tables and answers through
 * MethodChannel.Result on its normal path. Failures reply with an error whose code, message and
 * details are empty strings, and an unknown method name gets the same error. The static channel is
 * replaced each time an engine attaches.
 */
package io.flutter.plugins;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.google.gson.Gson;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.model.BeforeCalendarModel;
import io.flutter.model.CalendarModel;
import io.flutter.model.CreateCalendarModel;
import io.flutter.model.GetCalendarModel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.utils.CalendarUtil;
import io.flutter.utils.SoldezaLog;
import io.flutter.utils.MyLog;

public class  FlutterCalendarPlugin implements FlutterPlugin {
  /**
   * Every ContentResolver call in the instance methods goes through this context.
   */
  private final Context context;
  public static String CHANNEL="com.soldeza.flutter/calendar";
  /**
   * Static, so a later attach overwrites the reference set by an earlier one.
   */
  public static MethodChannel channel;
  public FlutterCalendarPlugin(Context context){
    this.context = context;
  }
  /**
   * Only after this runs do calls from Dart reach the handler below.
   */
  @Override
  public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
    //创建channel flutter端要与之匹配
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(),CHANNEL);
    SoldezaLog.track("===========","onAttachedToEngine");
    channel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
      @Override
      public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        SoldezaLog.track("本地日历","onMethodCall 成功");
        // Every branch except the default casts call.arguments to String, so the Dart side must
        // send a JSON string and not a map; any other type throws ClassCastException.
        switch (call.method) {
          case "getCalendarId"://获取日历Id
            // Gson fills only fields whose names match JSON keys; a missing key leaves its field
            // null.
            GetCalendarModel getCalendarModel = new Gson().fromJson((String) call.arguments, GetCalendarModel.class);
            int calendarId = CalendarUtil.getCalendarId(context,getCalendarModel.getSelect_calendar_name());
            SoldezaLog.track("日历Id",calendarId+"");
            result.success(calendarId);
            break;
          case "createCalendar"://创建本地数据
            SoldezaLog.track("createCalendar",call.arguments.toString());
            // The parsed calendar name is not used on this path, because addEventInLocalCalender
            // always files the event under one fixed calendar name.
            CalendarModel createCalendarMode = new Gson().fromJson((String) call.arguments, CalendarModel.class);
            addEventInLocalCalender(createCalendarMode,result);
            break;
          case "updateCalendar"://更新本地日历
            CalendarModel updateCalendarMode = new Gson().fromJson((String) call.arguments, CalendarModel.class);
            SoldezaLog.track("更新日历",updateCalendarMode.getCalendar_id());
            // The model's calendar id field is passed as the event id; if it is empty, missing or
            // "null", the helper inserts a new event in the named calendar instead.
            updateEventInLocalCalender(updateCalendarMode.getCalendar_id(),updateCalendarMode.getSelect_calendar_name(),updateCalendarMode,result);
            break;
          case "deleteCalendar"://删除本地日历
            CalendarModel deleteCalendarMode = new Gson().fromJson((String) call.arguments, CalendarModel.class);
            SoldezaLog.track("删除日历",deleteCalendarMode.getCalendar_id());
            // The same calendar id field is used as the _id of the event row to delete.
            deleteEventInLocalCalender(deleteCalendarMode.getCalendar_id(),result);
            break;
          case "createNewCalendar"://创建新日历
            SoldezaLog.track("创建日历",call.arguments.toString());
            CreateCalendarModel createCalendarModel = new Gson().fromJson((String) call.arguments, CreateCalendarModel.class);
           createNewCalendar(createCalendarModel,result,context);
            break;
          case "deleteAllEvent"://删除日历中的所有日程
            GetCalendarModel getCalendarModel2 = new Gson().fromJson((String) call.arguments, GetCalendarModel.class);
            deleteAllEvent(context ,getCalendarModel2.getSelect_calendar_name(),result);
            break;
          case "deleteBeforeEvent"://删除之前的日历
            BeforeCalendarModel beforeCalendarModel = new Gson().fromJson((String) call.arguments, BeforeCalendarModel.class);
            deleteBeforeEvent(context,beforeCalendarModel,result);
            break;
          default:
            MyLog.log("error","event","未找到"+call.method);
            result.error("","","");
            break;
        }
      }
    });

  }
  /**
   * 添加本地日历数据
   */
  public void addEventInLocalCalender(CalendarModel eventBean, MethodChannel.Result result) {
    ContentResolver cr = context.getContentResolver();
    // CalendarUtil fills the event columns from the model; CALENDAR_ID is added afterwards because
    // an event insert needs it.
    ContentValues values = CalendarUtil.createContentValuesForCalender(eventBean);
    // The target calendar is always the one with this fixed name, whatever the call sends.
    values.put(CalendarContract.Events.CALENDAR_ID, CalendarUtil.getCalendarId(context,"简爱关爱"));
    Uri newEvent = cr.insert(CalendarContract.Events.CONTENT_URI, values);
    //返回生成的事件ID
    if (newEvent != null) {
      // The last path segment of the new row's URI is its _id, so row 42 is sent back as the
      // String "42".
      String eventID = newEvent.getLastPathSegment();
      SoldezaLog.track("本地日历添加","成功"+eventID);
      result.success(eventID);
    }else{
      MyLog.log("error","event","本地日历添加失败Uri为null");
      result.error("","","");
    }
  }
  /**
   * 更新本地日历数据
   * Since the ID of the event will remain the same during the update, the old event ID can be reused.
   */
  public void updateEventInLocalCalender(String eventID,String calendar_name ,CalendarModel calendarModel, MethodChannel.Result result){
    ContentResolver cr = context.getContentResolver();
    ContentValues values = CalendarUtil.createContentValuesForCalender(calendarModel);
    // Three forms count as having no event yet: null, empty, and the literal text "null".
    if(eventID==null||eventID.isEmpty() ||eventID.equals("null")){
      values.put(CalendarContract.Events.CALENDAR_ID, CalendarUtil.getCalendarId(context,calendar_name));
      // With no event id this path inserts a new event in the named calendar, but it replies only
      // true, not the new id.
      Uri newEvent = cr.insert(CalendarContract.Events.CONTENT_URI, values);
      if (newEvent!=null){
        cr.update(newEvent,values,null,null);
        result.success(true);
      }else{
        MyLog.log("error","event","updateEventInLocalCalender Uri为null");
        result.error("","","");
      }
    }else{
      // A non-numeric id throws NumberFormatException here, before any reply is sent.
      long updateEventID = Long.parseLong(eventID);
      Uri updateEventUri =   ContentUris.withAppendedId( CalendarContract.Events.CONTENT_URI,updateEventID);
      // The count of updated rows is not checked, so true is replied even when no event has that
      // id.
      cr.update(updateEventUri,values,null,null);
      result.success(true);
    }

  }
  /**
   * 删除本地日历数据
   */
  public void deleteEventInLocalCalender(String eventID ,MethodChannel.Result result){
    // A null or empty id names no event, so there is nothing to delete; like a missing event it
    // yields true.
    if(eventID==null||eventID.isEmpty()){
      result.success(true);
      return ;
    }
    ContentResolver cr = context.getContentResolver();
    // As in the update path, a non-numeric id throws here and the call gets no reply.
    long deleteEventID = Long.parseLong(eventID);
    Uri deleteEventUri = ContentUris.withAppendedId( CalendarContract.Events.CONTENT_URI,deleteEventID);
    cr.delete(deleteEventUri,null, null);
    result.success(true);
  }
  /**
   * Inserts a device-only calendar and replies with its new _id as a String, for example "7".
   */
  public void createNewCalendar(CreateCalendarModel createCalendarModel,MethodChannel.Result result , Context context){
    ContentValues values = new ContentValues();

    values.put(CalendarContract.Calendars.ACCOUNT_NAME, createCalendarModel.getAccount_name());
    // ACCOUNT_TYPE_LOCAL marks a calendar kept only on the device, and the same account name and
    // type must be repeated as query parameters below.
    values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
    values.put(CalendarContract.Calendars.NAME, createCalendarModel.getCalendar_name());
    values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, createCalendarModel.getCalendar_name());
    values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xffff0000); // Red color
    values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
    values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, createCalendarModel.getTime_zone());
    values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
    Uri.Builder builder = CalendarContract.Calendars.CONTENT_URI.buildUpon();
    builder.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, createCalendarModel.getAccount_name());
    builder.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
    // The Calendars table accepts inserts only from a sync adapter, so the URI carries
    // caller_is_syncadapter=true together with the account name and type the row must match.
    builder.appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true");

    // Uses the context passed in as a parameter, not the field.
    Uri calendarUri = context.getContentResolver().insert(builder.build(), values);
    SoldezaLog.track("创建日历","成功"+calendarUri);
    if(calendarUri!=null){
      String calendarId = calendarUri.getLastPathSegment();
      SoldezaLog.track("创建日历","成功"+calendarId);
      result.success(calendarId);
    }else{
      MyLog.log("error","event","创建日历失败 Uri为null");
      result.error("","","");
    }
  }

  /**
   * 删除所有的日历数据
   */
  public static void deleteAllEvent(Context context , String calendar_name,MethodChannel.Result result) {
    // The name is resolved to an id first, and the query then matches calendar_id against that id
    // converted to text, so whatever id CalendarUtil returns for an unknown name is used as it is.
    int EVENT_CALENDAR_ID=CalendarUtil.getCalendarId(context,calendar_name);
    // Only _id, calendar_id and title are read, at column indexes 0, 1 and 2 in that order; the
    // cursor reads below depend on this order.
    String[] EVENT_PROJECTION =  new String[] {
            CalendarContract.Events._ID,                                    // 0
            CalendarContract.Events.CALENDAR_ID,                                       // 1
            CalendarContract.Events.TITLE,
    };
    ContentResolver cr = context.getContentResolver();
    // The id is bound through the ? placeholder, so it is passed as an argument and never spliced
    // into the SQL.
    String selection = "((calendar_id = ?))";
    String[] selectionArgs = new String[] { EVENT_CALENDAR_ID+"" };
    Uri.Builder eventBuilder = CalendarContract.Events.CONTENT_URI.buildUpon();

    SoldezaLog.i("Calendar Id : ","1111");
    Cursor cur = cr.query(eventBuilder.build(), EVENT_PROJECTION, selection, selectionArgs, null);
    SoldezaLog.i("Calendar Id : ","2222");
    // Rows are deleted one at a time by _id. A failed delete does not stop the loop; after it,
    // Flutter gets one reply: an error if any delete failed, else success.
    boolean failed = false;
    while (cur.moveToNext()) {
      SoldezaLog.i("Calendar Id : ","3333");
      SoldezaLog.i("cur", cur.toString());
      long id = cur.getLong(0);
      long calID = cur.getLong(1);
      String title = cur.getString(2);
      SoldezaLog.i("Calendar Id : ", id + " : " + calID + " : " + title);
      try{
        // Each row is removed through its own _id URI, not by one delete filtered on calendar_id.
        Uri deleteEventUri = ContentUris.withAppendedId( CalendarContract.Events.CONTENT_URI,id);
        cr.delete(deleteEventUri,null, null);
      }catch (Exception e){
        MyLog.log("error","event","deleteAllEvent："+e.getMessage());
        failed = true;
      }
    }
    // Closed once every row is visited, before the reply is sent.
    cur.close();
    SoldezaLog.i("Calendar Id : ","2222");
    if (failed) {
      result.error("","","");
    } else {
      result.success(true);
    }
  }
  /**
   * 删除之前的日历数据
   */
  public static void deleteBeforeEvent(Context context, BeforeCalendarModel  beforeCalendarModel,MethodChannel.Result result) {
    String[] EVENT_PROJECTION =  new String[] {
            CalendarContract.Events._ID,                                    // 0
            CalendarContract.Events.CALENDAR_ID,                                       // 1
            CalendarContract.Events.TITLE,
    };
    ContentResolver cr = context.getContentResolver();
    Uri.Builder eventBuilder = CalendarContract.Events.CONTENT_URI.buildUpon();
    // If the model holds no array, this is null and reading length in the loop below throws.
    BeforeCalendarModel.BeforeEventModel[] beforeEventModel  = beforeCalendarModel.getBeforeCalendarModel();
    SoldezaLog.i("之前的日程",beforeEventModel.toString());
    // As in deleteAllEvent, one reply after the loop: an error if any delete failed.
    boolean failed = false;
    for(int i=0;i< beforeEventModel.length; i++){
      SoldezaLog.i("beforeEventModel[i].getEvent_id(), beforeEventModel[i].getContent()",
              beforeEventModel[i].getEvent_id()+" : "+beforeEventModel[i].getContent()+":"+beforeEventModel[i].getGroup_name());
      // The stored title is the content with the group name added in brackets, so content "Walk"
      // with group "A" matches the title "Walk(A)"; a null or empty group adds nothing.
      String prefix = "";
      if (beforeEventModel[i].getGroup_name() != null && beforeEventModel[i].getGroup_name().length()!=0 && !beforeEventModel[i].getGroup_name().isEmpty()) {
        prefix = "(" + beforeEventModel[i].getGroup_name() + ")";
      }
      // Because _id is unique, matching on both _id and title finds at most one row for each
      // listed entry.
      String selection = "((_id = ?)AND (title= ?))";
      String[] selectionArgs = new String[] { beforeEventModel[i].getEvent_id(),beforeEventModel[i].getContent()+prefix };
      // A fresh query runs for each listed event, and its cursor is closed before the next one.
      Cursor cur = cr.query(eventBuilder.build(), EVENT_PROJECTION, selection, selectionArgs, null);
      while (cur.moveToNext()) {
        SoldezaLog.i("cur", cur.toString());
        long id = cur.getLong(0);
        long calID = cur.getLong(1);
        String title = cur.getString(2);
        SoldezaLog.i("删除之前的日程", id + " : " + calID + " : " + title);
        try {
          Uri deleteEventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
          cr.delete(deleteEventUri, null, null);
        } catch (Exception e) {
          MyLog.log("error","event","deleteBeforeEvent："+e.getMessage());
          failed = true;
        }
      }
      cur.close();
    }

    if (failed) {
      result.error("","","");
    } else {
      result.success(true);
    }
  }
  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
  }
}
