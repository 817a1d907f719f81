// Stand-in for the outside ads service's manager: it keeps the user's age it is given.
package com.solsatra.android2d.adsmanager;

public class AdsManager {
    public static int age;

    public static void SetAge(int userAge) {
        age = userAge;
    }
}
