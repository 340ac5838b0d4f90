/*
 * The event record that GoatSdk.reportEventLog fills per eventId and hands to the SDK's
 * logEventOnlySelf. Fields an event does not use stay at their defaults.
 */
package com.cocos.game;

import org.json.JSONArray;

public class EventParameters {
    // every event: the role
    public String serverId;
    public String server_name;
    public String role_id;
    public String role_name;
    public int role_level;

    // register, login, purchase: the device
    public String goat_app_id;
    public String package_name;
    public String cpu_model;
    public String cpu_core;
    public String cpu_hz;
    public int ram;
    public String os_type;
    public String os_version;
    public String device_name;
    public String phone_model;
    public String phone_brand;
    public String manufacturer;

    // register, login, logout
    public String fighting;
    public int fighting_rank;

    // purchase
    public String currency;
    public double amount;

    // fightCard
    public int hero_id;
    public int hero_quality;
    public int hero_level;
    public int card_group;
    public JSONArray card_info;

    // logout
    public double recharge_all;
    public double recharge_today;
    public String online_time;

    // game_loading
    public int loading_step_id;
    public String loading_step_description;
    public int duration_since_last_step;

    // tutorial, ad_event
    public String tutorial_type;
    public String action;
    public int step_id;
    public String step_description;
    public String ad_type;
}
