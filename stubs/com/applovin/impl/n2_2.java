// stand-in: declarations only, so a library copy compiles (AppLovin SDK internal type; FileOpTask 29, which nothing
// constructs).
package com.applovin.impl;

public class n2_2 {
}
