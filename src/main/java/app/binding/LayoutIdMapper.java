/*
 * Builds a static lookup from string keys of the form layout/<name>_0 to the compiled R.layout id
 * of the same name. The table is filled once by the static initializer when the class is first
 * initialized, and afterwards callers only read it by key. A key that is not listed makes get
 * return null rather than an id, so a caller must handle a missing Integer before using it as an
 * int.
 */
package app.binding;

import com.utils.antivirustoolkit.R;

import java.util.HashMap;

/**
 * Declared abstract and made only of static members, so it acts as a holder and is not
 * instantiated directly.
 */
public abstract class LayoutIdMapper {
    /**
     * The initial capacity of 85 equals the number of entries put below; HashMap rounds it up to a
     * 128-slot table with a resize threshold of 96 at the default 0.75 load factor, so none of the
     * 85 puts triggers a rehash.
     */
    public static final HashMap<String, Integer> layoutIdLookup =
            new HashMap<String, Integer>(85);

    static {
        // Each key is the layout name with layout/ in front and _0 after it, paired with the id of
        // that same layout; lookups must use this exact spelling because HashMap matches String
        // keys by equals.
        layoutIdLookup.put("layout/activity_main_0", R.layout.activity_main);
        // Dialog layouts, listed in alphabetical order like the rest of the table; the order only
        // aids reading, since HashMap iteration does not follow insertion order.
        layoutIdLookup.put("layout/dialog_apps_filter_0", R.layout.dialog_apps_filter);
        layoutIdLookup.put("layout/dialog_apps_sort_0", R.layout.dialog_apps_sort);
        layoutIdLookup.put("layout/dialog_delete_approving_0", R.layout.dialog_delete_approving);
        // The six notification dialog keys differ only by the letter a to f, so a wrong letter
        // resolves to another dialog, or to null for any letter outside that range.
        layoutIdLookup.put("layout/dialog_notification_type_a_0", R.layout.dialog_notification_type_a);
        layoutIdLookup.put("layout/dialog_notification_type_b_0", R.layout.dialog_notification_type_b);
        layoutIdLookup.put("layout/dialog_notification_type_c_0", R.layout.dialog_notification_type_c);
        layoutIdLookup.put("layout/dialog_notification_type_d_0", R.layout.dialog_notification_type_d);
        layoutIdLookup.put("layout/dialog_notification_type_e_0", R.layout.dialog_notification_type_e);
        layoutIdLookup.put("layout/dialog_notification_type_f_0", R.layout.dialog_notification_type_f);
        layoutIdLookup.put("layout/dialog_on_back_0", R.layout.dialog_on_back);
        layoutIdLookup.put("layout/dialog_permission_0", R.layout.dialog_permission);
        layoutIdLookup.put("layout/dialog_widget_0", R.layout.dialog_widget);
        // Fragment layouts start here; every key in the table is distinct, so no put replaces an
        // earlier value and the map ends with exactly 85 entries.
        layoutIdLookup.put("layout/fragment_about_0", R.layout.fragment_about);
        layoutIdLookup.put("layout/fragment_about_data_settings_0", R.layout.fragment_about_data_settings);
        layoutIdLookup.put("layout/fragment_about_sdk_0", R.layout.fragment_about_sdk);
        layoutIdLookup.put("layout/fragment_antivirus_0", R.layout.fragment_antivirus);
        layoutIdLookup.put("layout/fragment_antivirus_progress_0", R.layout.fragment_antivirus_progress);
        layoutIdLookup.put("layout/fragment_antivirus_result_0", R.layout.fragment_antivirus_result);
        layoutIdLookup.put("layout/fragment_apps_monitoring_0", R.layout.fragment_apps_monitoring);
        layoutIdLookup.put("layout/fragment_apps_monitoring_details_0", R.layout.fragment_apps_monitoring_details);
        // Calibration screens; each key repeats its layout file name character for character, so a
        // change to a file name has to be made in its key too or the lookup returns null.
        layoutIdLookup.put("layout/fragment_calibration_accelerometer_0", R.layout.fragment_calibration_accelerometer);
        layoutIdLookup.put("layout/fragment_calibration_compass_0", R.layout.fragment_calibration_compass);
        layoutIdLookup.put("layout/fragment_calibration_gyroscope_0", R.layout.fragment_calibration_gyroscope);
        layoutIdLookup.put("layout/fragment_calibration_light_0", R.layout.fragment_calibration_light);
        layoutIdLookup.put("layout/fragment_calibration_pixel_screen_0", R.layout.fragment_calibration_pixel_screen);
        layoutIdLookup.put("layout/fragment_calibration_proxomity_0", R.layout.fragment_calibration_proxomity);
        layoutIdLookup.put("layout/fragment_calibration_step_0", R.layout.fragment_calibration_step);
        layoutIdLookup.put("layout/fragment_calibration_success_0", R.layout.fragment_calibration_success);
        layoutIdLookup.put("layout/fragment_calibration_success_last_0", R.layout.fragment_calibration_success_last);
        layoutIdLookup.put("layout/fragment_calibration_touch_screen_0", R.layout.fragment_calibration_touch_screen);
        layoutIdLookup.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
        layoutIdLookup.put("layout/fragment_file_manager_0", R.layout.fragment_file_manager);
        layoutIdLookup.put("layout/fragment_file_manager_details_0", R.layout.fragment_file_manager_details);
        layoutIdLookup.put("layout/fragment_info_battery_0", R.layout.fragment_info_battery);
        layoutIdLookup.put("layout/fragment_info_device_0", R.layout.fragment_info_device);
        layoutIdLookup.put("layout/fragment_info_memory_0", R.layout.fragment_info_memory);
        layoutIdLookup.put("layout/fragment_info_wifi_0", R.layout.fragment_info_wifi);
        layoutIdLookup.put("layout/fragment_intro_0", R.layout.fragment_intro);
        layoutIdLookup.put("layout/fragment_intro_progress_0", R.layout.fragment_intro_progress);
        layoutIdLookup.put("layout/fragment_junk_0", R.layout.fragment_junk);
        layoutIdLookup.put("layout/fragment_junk_details_0", R.layout.fragment_junk_details);
        layoutIdLookup.put("layout/fragment_junk_success_0", R.layout.fragment_junk_success);
        layoutIdLookup.put("layout/fragment_permission_battery_0", R.layout.fragment_permission_battery);
        layoutIdLookup.put("layout/fragment_permission_intro_0", R.layout.fragment_permission_intro);
        layoutIdLookup.put("layout/fragment_permission_intro_a_0", R.layout.fragment_permission_intro_a);
        layoutIdLookup.put("layout/fragment_permission_request_0", R.layout.fragment_permission_request);
        layoutIdLookup.put("layout/fragment_policy_0", R.layout.fragment_policy);
        layoutIdLookup.put("layout/fragment_progress_0", R.layout.fragment_progress);
        layoutIdLookup.put("layout/fragment_sensor_calibration_0", R.layout.fragment_sensor_calibration);
        layoutIdLookup.put("layout/fragment_splash_0", R.layout.fragment_splash);
        // Item layouts begin here and follow the same pattern, so item_app becomes the key
        // layout/item_app_0 and maps to R.layout.item_app.
        layoutIdLookup.put("layout/item_antivirus_result_0", R.layout.item_antivirus_result);
        layoutIdLookup.put("layout/item_app_0", R.layout.item_app);
        layoutIdLookup.put("layout/item_app_ads_0", R.layout.item_app_ads);
        layoutIdLookup.put("layout/item_apps_filter_0", R.layout.item_apps_filter);
        layoutIdLookup.put("layout/item_apps_filter_header_0", R.layout.item_apps_filter_header);
        layoutIdLookup.put("layout/item_bar_0", R.layout.item_bar);
        layoutIdLookup.put("layout/item_dashboard_0", R.layout.item_dashboard);
        layoutIdLookup.put("layout/item_data_setting_0", R.layout.item_data_setting);
        layoutIdLookup.put("layout/item_energy_switch_0", R.layout.item_energy_switch);
        layoutIdLookup.put("layout/item_file_manager_file_0", R.layout.item_file_manager_file);
        layoutIdLookup.put("layout/item_file_manager_section_0", R.layout.item_file_manager_section);
        layoutIdLookup.put("layout/item_info_0", R.layout.item_info);
        layoutIdLookup.put("layout/item_intro_0", R.layout.item_intro);
        layoutIdLookup.put("layout/item_intro_progress_0", R.layout.item_intro_progress);
        layoutIdLookup.put("layout/item_intro_small_0", R.layout.item_intro_small);
        layoutIdLookup.put("layout/item_junk_dir_0", R.layout.item_junk_dir);
        layoutIdLookup.put("layout/item_junk_file_0", R.layout.item_junk_file);
        layoutIdLookup.put("layout/item_junk_result_0", R.layout.item_junk_result);
        layoutIdLookup.put("layout/item_link_0", R.layout.item_link);
        layoutIdLookup.put("layout/item_permission_0", R.layout.item_permission);
        layoutIdLookup.put("layout/item_permission_a_0", R.layout.item_permission_a);
        // The recommendation variants a, b, base and c are separate keys; base sits between b and
        // c only because the table is in alphabetical order.
        layoutIdLookup.put("layout/item_recommendation_a_0", R.layout.item_recommendation_a);
        layoutIdLookup.put("layout/item_recommendation_b_0", R.layout.item_recommendation_b);
        layoutIdLookup.put("layout/item_recommendation_base_0", R.layout.item_recommendation_base);
        layoutIdLookup.put("layout/item_recommendation_c_0", R.layout.item_recommendation_c);
        layoutIdLookup.put("layout/item_sensor_0", R.layout.item_sensor);
        layoutIdLookup.put("layout/item_sensor_result_0", R.layout.item_sensor_result);
        layoutIdLookup.put("layout/item_storage_usage_0", R.layout.item_storage_usage);
        // View layouts close the table; once this last put runs, the static block ends and this
        // class adds nothing more to the map.
        layoutIdLookup.put("layout/view_animation_container_0", R.layout.view_animation_container);
        layoutIdLookup.put("layout/view_app_details_0", R.layout.view_app_details);
        layoutIdLookup.put("layout/view_dashboard_bottomsheet_0", R.layout.view_dashboard_bottomsheet);
        layoutIdLookup.put("layout/view_dashboard_extra_action_0", R.layout.view_dashboard_extra_action);
        layoutIdLookup.put("layout/view_memory_item_0", R.layout.view_memory_item);
        layoutIdLookup.put("layout/view_toolbar_0", R.layout.view_toolbar);
    }
}
