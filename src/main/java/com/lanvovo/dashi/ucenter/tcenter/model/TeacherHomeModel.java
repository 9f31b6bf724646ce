package com.lanvovo.dashi.ucenter.tcenter.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;

import java.util.List;

/**
 * What a teacher's page shows above the posts: the teacher (with whether the user follows), the seniority, the
 * phone service and the service cards.
 */
public class TeacherHomeModel {

    private User user;
    private TeacherSeniorityModel seniority;
    @SerializedName("phone_service")
    private PhoneServiceModel phoneService;
    private List<IMServerCardModel> services;

    public User getUser() {
        return user;
    }

    public TeacherSeniorityModel getSeniority() {
        return seniority;
    }

    public PhoneServiceModel getPhoneService() {
        return phoneService;
    }

    public List<IMServerCardModel> getServices() {
        return services;
    }

    /** A service card's order, to be paid in the pay window. */
    public static class ServiceOrder {
        @SerializedName("order_id")
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
