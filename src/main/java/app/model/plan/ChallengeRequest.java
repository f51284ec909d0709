package app.model.plan;

import n8.c_2;

public class ChallengeRequest {

    @c_2("name")
    private String name;

    @c_2("type")
    private String type;

    @c_2("amount")
    private int amount;

    @c_2("timeUnit")
    private String timeUnit;

    @c_2("endDate")
    private long endDate;
}
