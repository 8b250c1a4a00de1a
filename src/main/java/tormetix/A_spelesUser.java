/*
 * Holds one participant's name, id, points and rating, and derives three stake values from the gap
 * between that rating and the local one.
 */
package tormetix;

/**
 * Description: speles dalibnieka dati<br>
 */
class A_spelesUser
{
  public String userName = "";
  public int userId = 0;
  public int punktuSk = 0;
  int userNr = 0;
  int reitings = 0;
  int[] likme;   // likmes pec reitingu starpibas
  int atkX;



  /**
   * userNr 1 gets atkX 360 / 36 = 10, any other number 205; all three stakes start at 0.
   */
  A_spelesUser(int aa)
  {
    userNr = aa;
    likme = new int[3];
    likme[0] = 0;
    likme[1] = 0;
    likme[2] = 0;
    if (userNr == 1)
      atkX = 360 / 36;
    else
      atkX = 205;

  }

  /**
   *
   * @param userrating int
   * @param ourrating int
   */
  public void reitingsRefresh(int userrating, int ourrating)
  {
    // vj = userrating - ourrating picks a band with inclusive upper bounds: likme[0] goes from 1
    // for 300 < vj <= 350 to 9 for -350 < vj <= -300, likme[1] from -4 to 4, and likme[2] is
    // likme[0] - 10; outside that range all three are 0. E.g. 1600 against 1500 gives vj 100, so
    // 4, -1 and -6.
    reitings = userrating;

    int vj =  reitings - ourrating;
    if (vj  >  300   &&   vj <= 350)
      likme[0] = 1;
    else
    if (vj  >  250   &&   vj <= 300)
      likme[0] = 2;
    else
    if (vj  >  150   &&   vj <= 250)
      likme[0] = 3;
    else
    if (vj  >  50   &&   vj <= 150)
      likme[0] = 4;
    else
    if (vj  >  -50   &&   vj <=  50)
      likme[0] = 5;
    else
    if (vj  >  -150   &&   vj <=  -50)
      likme[0] = 6;
    else
    if (vj  >  -250   &&   vj <=  -150)
      likme[0] = 7;
    else
    if (vj  >  -300   &&   vj <=  -250)
      likme[0] = 8;
    else
    if (vj  >  -350   &&   vj <=  -300)
      likme[0] = 9;
    else
      likme[0] = 0;

    if (likme[0] == 0)
      likme[2] = 0;
    else
      likme[2] = likme[0] - 10;

    if (vj  >  300   &&   vj <= 350)
      likme[1] = -4;
    else
    if (vj  >  250   &&   vj <= 300)
      likme[1] = -3;
    else
    if (vj  >  150   &&   vj <= 250)
      likme[1] = -2;
    else
    if (vj  >  50   &&   vj <= 150)
      likme[1] = -1;
    else
    if (vj  >  -50   &&   vj <=  50)
      likme[1] = 0;
    else
    if (vj  >  -150   &&   vj <=  -50)
      likme[1] = 1;
    else
    if (vj  >  -250   &&   vj <=  -150)
      likme[1] = 2;
    else
    if (vj  >  -300   &&   vj <=  -250)
      likme[1] = 3;
    else
    if (vj  >  -350   &&   vj <=  -300)
      likme[1] = 4;
    else
      likme[1] = 0;

  }
}
