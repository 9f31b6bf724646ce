package com.lanvovo.dashi.ucenter.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A teacher's seniority: work experience, the projects served with partner companies, example readings and the
 * number of people served.
 */
public class TeacherSeniorityModel implements Serializable {
    private List<ExperienceModel> experience;
    @SerializedName("service_coperation_project")
    private List<ServiceCoperationProjectModel> serviceCoperationProject;
    @SerializedName("predict_examples")
    private List<PredictExamplesModel> predictExamples;
    private String answers;

    public List<ExperienceModel> getExperience() {
        return experience;
    }

    public List<ServiceCoperationProjectModel> getServiceCoperationProject() {
        return serviceCoperationProject;
    }

    public List<PredictExamplesModel> getPredictExamples() {
        return predictExamples;
    }

    public String getAnswers() {
        return answers;
    }

    /** One line of work experience. */
    public static class ExperienceModel implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /** A partner company served. */
    public static class ServiceCoperationProjectModel implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /** An example reading. */
    public static class PredictExamplesModel implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
