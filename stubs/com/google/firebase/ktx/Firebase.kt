// Stand-in for Firebase (ktx entry point): the receiver of the analytics accessor; nothing is sent anywhere.
package com.google.firebase.ktx

object Firebase
