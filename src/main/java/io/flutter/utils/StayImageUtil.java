/*
 * Maps one TrackStayModel to what is used to draw it: a timeline icon, a fixed int for the time
 * axis, and start, end and stay marker drawables. Every method uses the same order of checks: a
 * non-empty group name wins outright, then address_type 1 to 4, then poi_type, and finally a
 * fallback shared by unmatched values. Only getTimeAxisBg also takes a position, and it reads it
 * only for grouped stays. The four drawable methods keep parallel branch tables, so a new category
 * needs a branch in each of them plus a value in getTimeAxisBg. No state is kept, and a null model
 * throws NullPointerException at the first getter call.
 */
package io.flutter.utils;

import android.text.TextUtils;

import com.soldeza.flutter.R;

import io.flutter.model.TrackStayModel;

public class StayImageUtil {


    /**
     * Returns the timeline icon drawable id. Example: group name empty, address_type 0 and
     * poi_type 7 pass all five early checks and return icon_traffic.
     */
    public static int getTimeAxisImg(TrackStayModel trackStayModel) {
        // TextUtils.isEmpty treats null and "" alike, so a stay whose group name is null falls
        // through to the address checks.
        if (!TextUtils.isEmpty(trackStayModel.getGroup_name())) {
            return R.drawable.icon_group;
        }
        // An address_type outside 1 to 4, such as 0, skips these four checks and leaves the choice
        // to poi_type.
        if (trackStayModel.getAddress_type() == 1) {
            return R.drawable.icon_home;
        }
        if (trackStayModel.getAddress_type() == 2) {
            return R.drawable.icon_work;
        }
        if (trackStayModel.getAddress_type() == 3) {
            return R.drawable.icon_school;
        }
        if (trackStayModel.getAddress_type() == 4) {
            return R.drawable.icon_collect;
        }

        // poi_type 9 and 10 share one icon. poi_type 3, and any value outside 0 to 12, reaches the
        // final return and gets the same icon as 0.
        if (trackStayModel.getPoi_type() == 0) {
            return R.drawable.icon_other;
        } else if (trackStayModel.getPoi_type() == 1) {
            return R.drawable.icon_catering;
        } else if (trackStayModel.getPoi_type() == 2) {
            return R.drawable.icon_shop;
        } else if (trackStayModel.getPoi_type() == 4) {
            return R.drawable.icon_service;
        } else if (trackStayModel.getPoi_type() == 5) {
            return R.drawable.icon_hospital;
        } else if (trackStayModel.getPoi_type() == 6) {
            return R.drawable.icon_hotel;
        } else if (trackStayModel.getPoi_type() == 7) {
            return R.drawable.icon_traffic;
        } else if (trackStayModel.getPoi_type() == 8) {
            return R.drawable.icon_education;
        } else if (trackStayModel.getPoi_type() == 9) {
            return R.drawable.icon_outdoors;
        } else if (trackStayModel.getPoi_type() == 10) {
            return R.drawable.icon_outdoors;
        } else if (trackStayModel.getPoi_type() == 11) {
            return R.drawable.icon_game;
        } else if (trackStayModel.getPoi_type() == 12) {
            return R.drawable.icon_art;
        }
        return R.drawable.icon_other;
    }


    /**
     * Unlike the other methods, this returns a literal int constant, not an R.drawable id. Several
     * categories share a value: address types 1 to 3 share one with poi_type 12; address type 4
     * shares one with poi_type 0 and the fallback; poi_type 1 to 2, 4 to 8 and 9 to 11 form three
     * more groups.
     */
    public static int getTimeAxisBg(int position, TrackStayModel trackStayModel) {
        if (!TextUtils.isEmpty(trackStayModel.getGroup_name())) {
            // position is read only here. A value of 2 yields its own constant, while 1 and every
            // other position, including 0 or negatives, yield the same constant.
            if (position == 1) {
                return 0xFF677DFF;
            } else if (position == 2) {
                return 0xFF44B85B;
            } else {
                return 0xFF677DFF;
            }
        }
        if (trackStayModel.getAddress_type() == 1) {
            return 0xFFFFD21E;
        }
        if (trackStayModel.getAddress_type() == 2) {
            return 0xFFFFD21E;
        }
        if (trackStayModel.getAddress_type() == 3) {
            return 0xFFFFD21E;
        }
        if (trackStayModel.getAddress_type() == 4) {
            return 0xFFF367D4;
        }

        // The grouped values below follow the list in the method comment, so changing one constant
        // changes every category in its group.
        if (trackStayModel.getPoi_type() == 0) {
            return 0xFFF367D4;
        } else if (trackStayModel.getPoi_type() == 1) {
            return 0xFFFF8800;
        } else if (trackStayModel.getPoi_type() == 2) {
            return 0xFFFF8800;
        } else if (trackStayModel.getPoi_type() == 4) {
            return 0xFF52BEFF;
        } else if (trackStayModel.getPoi_type() == 5) {
            return 0xFF52BEFF;
        } else if (trackStayModel.getPoi_type() == 6) {
            return 0xFF52BEFF;
        } else if (trackStayModel.getPoi_type() == 7) {
            return 0xFF52BEFF;
        } else if (trackStayModel.getPoi_type() == 8) {
            return 0xFF52BEFF;
        } else if (trackStayModel.getPoi_type() == 9) {
            return 0xFFA167E8;
        } else if (trackStayModel.getPoi_type() == 10) {
            return 0xFFA167E8;
        } else if (trackStayModel.getPoi_type() == 11) {
            return 0xFFA167E8;
        } else if (trackStayModel.getPoi_type() == 12) {
            return 0xFFFFD21E;
        }
        // An unmatched poi_type, including 3, returns the same value as poi_type 0 and address
        // type 4.
        return 0xFFF367D4;
    }


    /**
     * Start-marker variant of getTimeAxisImg with identical branching; each branch returns the
     * matching _start drawable. Keep this branch list in step with getEndImg and getStayImg so
     * that all three cover the same categories.
     */
    public static int getStartImg(TrackStayModel trackStayModel) {
        if (!TextUtils.isEmpty(trackStayModel.getGroup_name())) {
            return R.drawable.icon_group_start;
        }
        if (trackStayModel.getAddress_type() == 1) {
            return R.drawable.icon_home_start;
        }
        if (trackStayModel.getAddress_type() == 2) {
            return R.drawable.icon_work_start;
        }
        if (trackStayModel.getAddress_type() == 3) {
            return R.drawable.icon_school_start;
        }
        if (trackStayModel.getAddress_type() == 4) {
            return R.drawable.icon_collect_start;
        }

        if (trackStayModel.getPoi_type() == 0) {
            return R.drawable.icon_other_start;
        } else if (trackStayModel.getPoi_type() == 1) {
            return R.drawable.icon_catering_start;
        } else if (trackStayModel.getPoi_type() == 2) {
            return R.drawable.icon_shop_start;
        } else if (trackStayModel.getPoi_type() == 4) {
            return R.drawable.icon_service_start;
        } else if (trackStayModel.getPoi_type() == 5) {
            return R.drawable.icon_hospital_start;
        } else if (trackStayModel.getPoi_type() == 6) {
            return R.drawable.icon_hotel_start;
        } else if (trackStayModel.getPoi_type() == 7) {
            return R.drawable.icon_traffic_start;
        } else if (trackStayModel.getPoi_type() == 8) {
            return R.drawable.icon_education_start;
        } else if (trackStayModel.getPoi_type() == 9) {
            return R.drawable.icon_outdoors_start;
        } else if (trackStayModel.getPoi_type() == 10) {
            return R.drawable.icon_outdoors_start;
        } else if (trackStayModel.getPoi_type() == 11) {
            return R.drawable.icon_game_start;
        } else if (trackStayModel.getPoi_type() == 12) {
            return R.drawable.icon_art_start;
        }
        return R.drawable.icon_other_start;
    }

    /**
     * End-marker variant with the same order of checks as getStartImg, returning the _end
     * drawables.
     */
    public static int getEndImg(TrackStayModel trackStayModel) {
        if (!TextUtils.isEmpty(trackStayModel.getGroup_name())) {
            return R.drawable.icon_group_end;
        }
        if (trackStayModel.getAddress_type() == 1) {
            return R.drawable.icon_home_end;
        }
        if (trackStayModel.getAddress_type() == 2) {
            return R.drawable.icon_work_end;
        }
        if (trackStayModel.getAddress_type() == 3) {
            return R.drawable.icon_school_end;
        }
        if (trackStayModel.getAddress_type() == 4) {
            return R.drawable.icon_collect_end;
        }

        if (trackStayModel.getPoi_type() == 0) {
            return R.drawable.icon_other_end;
        } else if (trackStayModel.getPoi_type() == 1) {
            return R.drawable.icon_catering_end;
        } else if (trackStayModel.getPoi_type() == 2) {
            return R.drawable.icon_shop_end;
        } else if (trackStayModel.getPoi_type() == 4) {
            return R.drawable.icon_service_end;
        } else if (trackStayModel.getPoi_type() == 5) {
            return R.drawable.icon_hospital_end;
        } else if (trackStayModel.getPoi_type() == 6) {
            return R.drawable.icon_hotel_end;
        } else if (trackStayModel.getPoi_type() == 7) {
            return R.drawable.icon_traffic_end;
        } else if (trackStayModel.getPoi_type() == 8) {
            return R.drawable.icon_education_end;
        } else if (trackStayModel.getPoi_type() == 9) {
            return R.drawable.icon_outdoors_end;
        } else if (trackStayModel.getPoi_type() == 10) {
            return R.drawable.icon_outdoors_end;
        } else if (trackStayModel.getPoi_type() == 11) {
            return R.drawable.icon_game_end;
        } else if (trackStayModel.getPoi_type() == 12) {
            return R.drawable.icon_art_end;
        }
        // As in getTimeAxisImg and getStartImg, an unmatched poi_type, including 3, yields the
        // 'other' icon.
        return R.drawable.icon_other_end;
    }

    /**
     * Stay-marker counterpart. Like getEndImg, it falls back to the 'other' variant for an
     * unmatched poi_type.
     */
    public static int getStayImg(TrackStayModel trackStayModel) {

        // The group check comes first here too, so a grouped stay gets icon_group_stay whatever
        // its address_type or poi_type.
        if (!TextUtils.isEmpty(trackStayModel.getGroup_name())) {
            return R.drawable.icon_group_stay;
        }
        if (trackStayModel.getAddress_type() == 1) {
            return R.drawable.icon_home_stay;
        }
        if (trackStayModel.getAddress_type() == 2) {
            return R.drawable.icon_work_stay;
        }
        if (trackStayModel.getAddress_type() == 3) {
            return R.drawable.icon_school_stay;
        }
        if (trackStayModel.getAddress_type() == 4) {
            return R.drawable.icon_collect_stay;
        }

        if (trackStayModel.getPoi_type() == 0) {
            return R.drawable.icon_other_stay;
        } else if (trackStayModel.getPoi_type() == 1) {
            return R.drawable.icon_catering_stay;
        } else if (trackStayModel.getPoi_type() == 2) {
            return R.drawable.icon_shop_stay;
        } else if (trackStayModel.getPoi_type() == 4) {
            return R.drawable.icon_service_stay;
        } else if (trackStayModel.getPoi_type() == 5) {
            return R.drawable.icon_hospital_stay;
        } else if (trackStayModel.getPoi_type() == 6) {
            return R.drawable.icon_hotel_stay;
        } else if (trackStayModel.getPoi_type() == 7) {
            return R.drawable.icon_traffic_stay;
        } else if (trackStayModel.getPoi_type() == 8) {
            return R.drawable.icon_education_stay;
        } else if (trackStayModel.getPoi_type() == 9) {
            return R.drawable.icon_outdoors_stay;
        } else if (trackStayModel.getPoi_type() == 10) {
            return R.drawable.icon_outdoors_stay;
        } else if (trackStayModel.getPoi_type() == 11) {
            return R.drawable.icon_game_stay;
        } else if (trackStayModel.getPoi_type() == 12) {
            return R.drawable.icon_art_stay;
        }
        return R.drawable.icon_other_stay;
    }

}
