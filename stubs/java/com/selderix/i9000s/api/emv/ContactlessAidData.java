// Stand-in for the EMV kernel's com.selderix.i9000s.api.emv.ContactlessAidData (a contactless AID
// entry as the native kernel lists it), which is missing from the tree and no registry serves. No
// member is read in the tree.
package com.selderix.i9000s.api.emv;

public class ContactlessAidData {
}
