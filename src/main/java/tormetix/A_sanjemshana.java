/*
 * Holds received text lines in a synchronized first-in first-out queue: ielikt appends, iznjemt
 * removes the oldest and returns an empty string when none is queued.
 */
package tormetix;

import java.util.Vector;

class A_sanjemshana {

 final int maxCount = 800;

 Vector inStrings;
 boolean aizvertRun = false;

 A_sanjemshana() {
  inStrings = new Vector(5);
 }

 public void aizveramies() {
  aizvertRun = true;
 }

 synchronized public boolean ir_sanjemts()   {
  return ( !inStrings.isEmpty() );
 }

 synchronized public String iznjemt() {
  String str ="";
  if(!inStrings.isEmpty()) {
   str = (String)inStrings.elementAt(0);
   inStrings.removeElementAt(0); 
  }

  return str;
 }

 synchronized public void ielikt(String str) {

  // Adds are dropped once more than 800 lines are queued, so at most 801 lines are held.
  if(inStrings.size()>maxCount) {
   return;
  }

  inStrings.addElement(str);
 }

}
