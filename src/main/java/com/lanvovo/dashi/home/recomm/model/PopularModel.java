/*
 * Serializable container for three User lists, each grouped by a different popularity criterion,
 * plus a sort type string. It has no logic beyond plain getters and setters, and any list may be
 * null until it is set.
 */
package com.lanvovo.dashi.home.recomm.model;

import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.List;

public class PopularModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized form's identity stable, rather than having
     * Java compute it from the class shape.
     */
    private static final long serialVersionUID = 2283586357642627780L;
    private List<User> evaluation;//测评热度 优质师傅
    private List<User> popularity;//师傅热度
    private List<User> speediness;//接单快速
    /**
     * The same PopularItemSortModel.SortType annotation marks the field, the getter and the setter
     * parameter.
     */
    @PopularItemSortModel.SortType
    private String sortType;

    public List<User> getEvaluation() {
        return evaluation;
    }

    public List<User> getPopularity() {
        return popularity;
    }

    @PopularItemSortModel.SortType
    public String getSortType() {
        return sortType;
    }

    public List<User> getSpeediness() {
        return speediness;
    }

    public void setEvaluation(List<User> evaluation) {
        this.evaluation = evaluation;
    }

    public void setPopularity(List<User> popularity) {
        this.popularity = popularity;
    }

    public void setSortType(@PopularItemSortModel.SortType String sortType) {
        this.sortType = sortType;
    }

    public void setSpeediness(List<User> speediness) {
        this.speediness = speediness;
    }
}
