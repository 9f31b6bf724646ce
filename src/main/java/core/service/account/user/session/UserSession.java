package core.service.account.user.session;

/**
 * In-memory session of the signed-in user (id and name), reset on logout.
 */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();
    private String userId = "";
    private String userName = "";

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
