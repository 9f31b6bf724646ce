package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The services the user bought from the teacher: the last one and when it ends (epoch seconds). */
public class SendMsghighServiceInfoModel {

    @SerializedName("last_service")
    private ServiceModel lastService;
    @SerializedName("service_list")
    private List<ServiceModel> serviceList;
    @SerializedName("service_end_at")
    private long serviceEndAt;

    public ServiceModel getLastService() {
        return lastService;
    }

    public List<ServiceModel> getServiceList() {
        return serviceList;
    }

    public long getServiceEndAt() {
        return serviceEndAt;
    }

    public static class ServiceModel {
        @SerializedName("service_name")
        private String serviceName;

        public String getServiceName() {
            return serviceName;
        }
    }
}
