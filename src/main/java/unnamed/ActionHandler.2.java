package unnamed;
import android.widget.ImageView;
import android.widget.SeekBar;

import net.pelvilia.madlife.R;

/**
 * Turns a named help topic plus a page position into one help image, and keeps a SeekBar's range
 * in step with the number of pages in that topic.
 */
public class ActionHandler
{
	public String version = "Alpha: 3.3.5";
	
	// Shows the help page at the given position of the named help topic and sets the bar's range to the topic's pages.
	public void setHelpImage(ImageView image, SeekBar bar, String imagePrompt, int position)
	{
		// Starts empty so a topic that matches none of the names below has zero pages.
		int[] drawableID = new int[0];
		// Topics are matched by exact, case-sensitive equals on imagePrompt, so imagePrompt must
		// not be null. The names are all distinct, so at most one assignment applies. Each entry
		// is a help page number, not a resource id, and its place in the array is its position on
		// the bar. For example, position 0 of "Game" shows help_114 and position 1 shows help_0.
		if(imagePrompt.equals("Game")) { drawableID = new int[] { 114,0,1,2,21,3,72,73,74,75,76,121,4,18,133,19,132,20,6 };  }
		// The PB_ topics share a closing run of pages (15, 9, 121, 12, 13, 14, 132, 16, 17, give
		// or take an entry). Changing one of those drawables changes it in every topic that lists
		// it.
		if(imagePrompt.equals("PB_empty")) { drawableID = new int[] { 7,12,9,121,10,8,22,11,13,133,14,132,15,16,17 };  }
		if(imagePrompt.equals("PB_bank")) { drawableID = new int[] { 23,24,25,26,27,28,10,29,15,9,121,11,12,13,14,132,16,17 };  }
		if(imagePrompt.equals("PB_hosp")) { drawableID = new int[] { 30,31,32,33,11,34,28,10,29,15,9,121,12,13,14,132,16,17 };  }
		if(imagePrompt.equals("PB_house")) { drawableID = new int[] { 134,138,139,137,15,9,121,12,13,14,132,16,17 };  }
		if(imagePrompt.equals("PB_market")) { drawableID = new int[] { 35,156,150,38,155,26,28,10,29,15,9,121,12,13,14,132,16,17 };  }
		if(imagePrompt.equals("PB_store")) { drawableID = new int[] { 148,149,150,151,152,153,154,155,26,28,10,29,15,9,121,12,13,14,132,16,17 };  }
		if(imagePrompt.equals("NP")) { drawableID = new int[] { 39,40,41,21,42,43,44,45,46,47,48,49,50 };  }
		if(imagePrompt.equals("CI")) { drawableID = new int[] { 51,52,53,54,55,56 };  }
		if(imagePrompt.equals("BP")) { drawableID = new int[] { 57,58,59,60,61 };  }
		// The Item_ topics open with the same two pages, 62 and 63, and most close with 68, 67 and
		// 60. The same sharing applies: one drawable, many topics.
		if(imagePrompt.equals("Item_food")) { drawableID = new int[] { 62,63,64,65,66,67,68,72,74,60 };  }
		if(imagePrompt.equals("Item_liquid")) { drawableID = new int[] { 62,63,69,70,71,67,68,72,75,76,60,77,78 }; }
		if(imagePrompt.equals("Item_bench")) { drawableID = new int[] { 62,63,79,80,81,67,68,60 }; }
		if(imagePrompt.equals("Item_vault")) { drawableID = new int[] { 62,63,82,84,85,86,83,87,27,28,68,88,60 };  }
		if(imagePrompt.equals("Item_ingredients")) { drawableID = new int[] { 62,63,157,67,68,60 };  }
		if(imagePrompt.equals("Item_hospitalbed")) { drawableID = new int[] { 62,63,89,90,91,92,93,94,68,67,60 };  }
		if(imagePrompt.equals("Item_emptybox")) { drawableID = new int[] { 62,63,95,96,97,98,68,67,60 };  }
		if(imagePrompt.equals("Item_garbage")) { drawableID = new int[] { 62,63,99,100,101 };  }
		if(imagePrompt.equals("Item_bedroom")) { drawableID = new int[] { 62,63,136,140,141,142,143,144,145,68,60 };  }
		// This is the longest list at 24 pages, so it gives the largest bar max, 23. Its order is
		// not numeric, and the array order is what the bar follows.
		if(imagePrompt.equals("PM")) { drawableID = new int[] {102,103,104,122,123,124,131,125,146,147,126,127,128,129,130,105,106,107,108,109,110,111,112,113 }; }
		// Pages 166 to 170 appear only in this topic. 170 is also the highest number the chain
		// below handles.
		if(imagePrompt.equals("Profile")) { drawableID = new int[] { 115,116,117,118,119,120,166,167,168,169,170 }; }
		if(imagePrompt.equals("Item_schooldesk")) { drawableID = new int[] { 62,63,158,159,160,68,67,60 }; }
		if(imagePrompt.equals("PB_school")) { drawableID = new int[] { 161,162,163,26,28,10,29,15,9,121,12,13,14,132,16,17 };   }
		if(imagePrompt.equals("PB_college")) { drawableID = new int[] { 164,165,163,26,28,10,29,15,9,121,12,13,14,132,16,17 };  }
		
	    // The high clamp runs before the low one. A position past the end shows the last page, and
	    // a negative position shows the first. For example, "CI" has 6 pages, so a position of 9
	    // becomes 5 and -2 becomes 0. For an empty list the first clamp yields -1 and the second
	    // lifts it back to 0, so position is never negative after this pair.
	    if(position > drawableID.length-1) position = drawableID.length-1;
	    if(position < 0) position = 0;
		// An unrecognised topic leaves the list empty. Indexing it would throw, so in that case
		// the image keeps whatever it showed before.
		if(drawableID.length > 0  )
		{
			// Each page number n selects R.drawable.help_n. A number with no matching line here
			// (anything above 170 or below 0) leaves the image unchanged. A new page needs its
			// drawable, a line in this chain and an entry in a topic list, or it will never be
			// shown. The values tested are all different, so at most one line fires.
			if(drawableID[position] == 0)  image.setImageResource(R.drawable.help_0);
			if(drawableID[position] == 1)  image.setImageResource(R.drawable.help_1);
			if(drawableID[position] == 2)  image.setImageResource(R.drawable.help_2);
			if(drawableID[position] == 3)  image.setImageResource(R.drawable.help_3);
			if(drawableID[position] == 4)  image.setImageResource(R.drawable.help_4);
			if(drawableID[position] == 5)  image.setImageResource(R.drawable.help_5);
			if(drawableID[position] == 6)  image.setImageResource(R.drawable.help_6);
			if(drawableID[position] == 7)  image.setImageResource(R.drawable.help_7);
			if(drawableID[position] == 8)  image.setImageResource(R.drawable.help_8);
			if(drawableID[position] == 9)  image.setImageResource(R.drawable.help_9);
		    if(drawableID[position] == 10)  image.setImageResource(R.drawable.help_10);
		    if(drawableID[position] == 11)  image.setImageResource(R.drawable.help_11);
		    if(drawableID[position] == 12)  image.setImageResource(R.drawable.help_12);
		    if(drawableID[position] == 13)  image.setImageResource(R.drawable.help_13);
		    if(drawableID[position] == 14)  image.setImageResource(R.drawable.help_14);
		    if(drawableID[position] == 15)  image.setImageResource(R.drawable.help_15);
		    if(drawableID[position] == 16)  image.setImageResource(R.drawable.help_16);
		    if(drawableID[position] == 17)  image.setImageResource(R.drawable.help_17);
		    if(drawableID[position] == 18)  image.setImageResource(R.drawable.help_18);
		    if(drawableID[position] == 19)  image.setImageResource(R.drawable.help_19);
		    if(drawableID[position] == 20)  image.setImageResource(R.drawable.help_20);
		    if(drawableID[position] == 21)  image.setImageResource(R.drawable.help_21);
		    if(drawableID[position] == 22)  image.setImageResource(R.drawable.help_22);
		    if(drawableID[position] == 23)  image.setImageResource(R.drawable.help_23);
		    if(drawableID[position] == 24)  image.setImageResource(R.drawable.help_24);
		    if(drawableID[position] == 25)  image.setImageResource(R.drawable.help_25);
		    if(drawableID[position] == 26)  image.setImageResource(R.drawable.help_26);
		    if(drawableID[position] == 27)  image.setImageResource(R.drawable.help_27);
		    if(drawableID[position] == 28)  image.setImageResource(R.drawable.help_28);
		    if(drawableID[position] == 29)  image.setImageResource(R.drawable.help_29);
		    if(drawableID[position] == 30)  image.setImageResource(R.drawable.help_30);
		    if(drawableID[position] == 31)  image.setImageResource(R.drawable.help_31);
		    if(drawableID[position] == 32)  image.setImageResource(R.drawable.help_32);
		    if(drawableID[position] == 33)  image.setImageResource(R.drawable.help_33);
		    if(drawableID[position] == 34)  image.setImageResource(R.drawable.help_34);
		    if(drawableID[position] == 35)  image.setImageResource(R.drawable.help_35);
		    if(drawableID[position] == 36)  image.setImageResource(R.drawable.help_36);
		    if(drawableID[position] == 37)  image.setImageResource(R.drawable.help_37);
		    if(drawableID[position] == 38)  image.setImageResource(R.drawable.help_38);
		    if(drawableID[position] == 39)  image.setImageResource(R.drawable.help_39);
		    if(drawableID[position] == 40)  image.setImageResource(R.drawable.help_40);
		    if(drawableID[position] == 41)  image.setImageResource(R.drawable.help_41);
		    if(drawableID[position] == 42)  image.setImageResource(R.drawable.help_42);
		    if(drawableID[position] == 43)  image.setImageResource(R.drawable.help_43);
		    if(drawableID[position] == 44)  image.setImageResource(R.drawable.help_44);
		    if(drawableID[position] == 45)  image.setImageResource(R.drawable.help_45);
		    if(drawableID[position] == 46)  image.setImageResource(R.drawable.help_46);
		    if(drawableID[position] == 47)  image.setImageResource(R.drawable.help_47);
		    if(drawableID[position] == 48)  image.setImageResource(R.drawable.help_48);
		    if(drawableID[position] == 49)  image.setImageResource(R.drawable.help_49);
		    if(drawableID[position] == 50)  image.setImageResource(R.drawable.help_50);
		    if(drawableID[position] == 51)  image.setImageResource(R.drawable.help_51);
		    if(drawableID[position] == 52)  image.setImageResource(R.drawable.help_52);
		    if(drawableID[position] == 53)  image.setImageResource(R.drawable.help_53);
		    if(drawableID[position] == 54)  image.setImageResource(R.drawable.help_54);
		    if(drawableID[position] == 55)  image.setImageResource(R.drawable.help_55);
		    if(drawableID[position] == 56)  image.setImageResource(R.drawable.help_56);
		    if(drawableID[position] == 57)  image.setImageResource(R.drawable.help_57);
		    if(drawableID[position] == 58)  image.setImageResource(R.drawable.help_58);
		    if(drawableID[position] == 59)  image.setImageResource(R.drawable.help_59);
		    if(drawableID[position] == 60)  image.setImageResource(R.drawable.help_60);
		    if(drawableID[position] == 61)  image.setImageResource(R.drawable.help_61);
		    if(drawableID[position] == 62)  image.setImageResource(R.drawable.help_62);
		    if(drawableID[position] == 63)  image.setImageResource(R.drawable.help_63);
		    if(drawableID[position] == 64)  image.setImageResource(R.drawable.help_64);
		    if(drawableID[position] == 65)  image.setImageResource(R.drawable.help_65);
		    if(drawableID[position] == 66)  image.setImageResource(R.drawable.help_66);
		    if(drawableID[position] == 67)  image.setImageResource(R.drawable.help_67);
		    if(drawableID[position] == 68)  image.setImageResource(R.drawable.help_68);
		    if(drawableID[position] == 69)  image.setImageResource(R.drawable.help_69);
		    if(drawableID[position] == 70)  image.setImageResource(R.drawable.help_70);
		    if(drawableID[position] == 71)  image.setImageResource(R.drawable.help_71);
		    if(drawableID[position] == 72)  image.setImageResource(R.drawable.help_72);
		    if(drawableID[position] == 73)  image.setImageResource(R.drawable.help_73);
		    if(drawableID[position] == 74)  image.setImageResource(R.drawable.help_74);
		    if(drawableID[position] == 75)  image.setImageResource(R.drawable.help_75);
		    if(drawableID[position] == 76)  image.setImageResource(R.drawable.help_76);
		    if(drawableID[position] == 77)  image.setImageResource(R.drawable.help_77);
		    if(drawableID[position] == 78)  image.setImageResource(R.drawable.help_78);
		    if(drawableID[position] == 79)  image.setImageResource(R.drawable.help_79);
		    if(drawableID[position] == 80)  image.setImageResource(R.drawable.help_80);
		    if(drawableID[position] == 81)  image.setImageResource(R.drawable.help_81);
		    if(drawableID[position] == 82)  image.setImageResource(R.drawable.help_82);
		    if(drawableID[position] == 83)  image.setImageResource(R.drawable.help_83);
		    if(drawableID[position] == 84)  image.setImageResource(R.drawable.help_84);
		    if(drawableID[position] == 85)  image.setImageResource(R.drawable.help_85);
		    if(drawableID[position] == 86)  image.setImageResource(R.drawable.help_86);
		    if(drawableID[position] == 87)  image.setImageResource(R.drawable.help_87);
		    if(drawableID[position] == 88)  image.setImageResource(R.drawable.help_88);
		    if(drawableID[position] == 89)  image.setImageResource(R.drawable.help_89);
		    if(drawableID[position] == 90)  image.setImageResource(R.drawable.help_90);
		    if(drawableID[position] == 91)  image.setImageResource(R.drawable.help_91);
		    if(drawableID[position] == 92)  image.setImageResource(R.drawable.help_92);
		    if(drawableID[position] == 93)  image.setImageResource(R.drawable.help_93);
		    if(drawableID[position] == 94)  image.setImageResource(R.drawable.help_94);
		    if(drawableID[position] == 95)  image.setImageResource(R.drawable.help_95);
		    if(drawableID[position] == 96)  image.setImageResource(R.drawable.help_96);
		    if(drawableID[position] == 97)  image.setImageResource(R.drawable.help_97);
		    if(drawableID[position] == 98)  image.setImageResource(R.drawable.help_98);
		    if(drawableID[position] == 99)  image.setImageResource(R.drawable.help_99);
		    if(drawableID[position] == 100)  image.setImageResource(R.drawable.help_100);
		    if(drawableID[position] == 101)  image.setImageResource(R.drawable.help_101);
		    if(drawableID[position] == 102)  image.setImageResource(R.drawable.help_102);
		    if(drawableID[position] == 103)  image.setImageResource(R.drawable.help_103);
		    if(drawableID[position] == 104)  image.setImageResource(R.drawable.help_104);
		    if(drawableID[position] == 105)  image.setImageResource(R.drawable.help_105);
		    if(drawableID[position] == 106)  image.setImageResource(R.drawable.help_106);
		    if(drawableID[position] == 107)  image.setImageResource(R.drawable.help_107);
		    if(drawableID[position] == 108)  image.setImageResource(R.drawable.help_108);
		    if(drawableID[position] == 109)  image.setImageResource(R.drawable.help_109);
		    if(drawableID[position] == 110)  image.setImageResource(R.drawable.help_110);
		    if(drawableID[position] == 111)  image.setImageResource(R.drawable.help_111);
		    if(drawableID[position] == 112)  image.setImageResource(R.drawable.help_112);
		    if(drawableID[position] == 113)  image.setImageResource(R.drawable.help_113);
		    if(drawableID[position] == 114)  image.setImageResource(R.drawable.help_114);
		    if(drawableID[position] == 115)  image.setImageResource(R.drawable.help_115);
		    if(drawableID[position] == 116)  image.setImageResource(R.drawable.help_116);
		    if(drawableID[position] == 117)  image.setImageResource(R.drawable.help_117);
		    if(drawableID[position] == 118)  image.setImageResource(R.drawable.help_118);
		    if(drawableID[position] == 119)  image.setImageResource(R.drawable.help_119);
		    if(drawableID[position] == 120)  image.setImageResource(R.drawable.help_120);
		    if(drawableID[position] == 121)  image.setImageResource(R.drawable.help_121);
		    if(drawableID[position] == 122)  image.setImageResource(R.drawable.help_122);
		    if(drawableID[position] == 123)  image.setImageResource(R.drawable.help_123);
		    if(drawableID[position] == 124)  image.setImageResource(R.drawable.help_124);
		    if(drawableID[position] == 125)  image.setImageResource(R.drawable.help_125);
		    if(drawableID[position] == 126)  image.setImageResource(R.drawable.help_126);
		    if(drawableID[position] == 127)  image.setImageResource(R.drawable.help_127);
		    if(drawableID[position] == 128)  image.setImageResource(R.drawable.help_128);
		    if(drawableID[position] == 129)  image.setImageResource(R.drawable.help_129);
		    if(drawableID[position] == 130)  image.setImageResource(R.drawable.help_130);
		    if(drawableID[position] == 131)  image.setImageResource(R.drawable.help_131);
		    if(drawableID[position] == 132)  image.setImageResource(R.drawable.help_132);
		    if(drawableID[position] == 133)  image.setImageResource(R.drawable.help_133);
		    if(drawableID[position] == 134)  image.setImageResource(R.drawable.help_134);
		    if(drawableID[position] == 135)  image.setImageResource(R.drawable.help_135);
		    if(drawableID[position] == 136)  image.setImageResource(R.drawable.help_136);
		    if(drawableID[position] == 137)  image.setImageResource(R.drawable.help_137);
		    if(drawableID[position] == 138)  image.setImageResource(R.drawable.help_138);
		    if(drawableID[position] == 139)  image.setImageResource(R.drawable.help_139);
		    if(drawableID[position] == 140)  image.setImageResource(R.drawable.help_140);
		    if(drawableID[position] == 141)  image.setImageResource(R.drawable.help_141);
		    if(drawableID[position] == 142)  image.setImageResource(R.drawable.help_142);
		    if(drawableID[position] == 143)  image.setImageResource(R.drawable.help_143);
		    if(drawableID[position] == 144)  image.setImageResource(R.drawable.help_144);
		    if(drawableID[position] == 145)  image.setImageResource(R.drawable.help_145);
		    if(drawableID[position] == 146)  image.setImageResource(R.drawable.help_146);
		    if(drawableID[position] == 147)  image.setImageResource(R.drawable.help_147);
		    if(drawableID[position] == 148)  image.setImageResource(R.drawable.help_148);
		    if(drawableID[position] == 149)  image.setImageResource(R.drawable.help_149);
		    if(drawableID[position] == 150)  image.setImageResource(R.drawable.help_150);
		    if(drawableID[position] == 151)  image.setImageResource(R.drawable.help_151);
		    if(drawableID[position] == 152)  image.setImageResource(R.drawable.help_152);
		    if(drawableID[position] == 153)  image.setImageResource(R.drawable.help_153);
		    if(drawableID[position] == 154)  image.setImageResource(R.drawable.help_154);
		    if(drawableID[position] == 155)  image.setImageResource(R.drawable.help_155);
		    if(drawableID[position] == 156)  image.setImageResource(R.drawable.help_156);
		    if(drawableID[position] == 157)  image.setImageResource(R.drawable.help_157);
		    if(drawableID[position] == 158)  image.setImageResource(R.drawable.help_158);
		    if(drawableID[position] == 159)  image.setImageResource(R.drawable.help_159);
		    if(drawableID[position] == 160)  image.setImageResource(R.drawable.help_160);
		    if(drawableID[position] == 161)  image.setImageResource(R.drawable.help_161);
		    if(drawableID[position] == 162)  image.setImageResource(R.drawable.help_162);
		    if(drawableID[position] == 163)  image.setImageResource(R.drawable.help_163);
		    if(drawableID[position] == 164)  image.setImageResource(R.drawable.help_164);
		    if(drawableID[position] == 165)  image.setImageResource(R.drawable.help_165);
		    if(drawableID[position] == 166)  image.setImageResource(R.drawable.help_166);
		    if(drawableID[position] == 167)  image.setImageResource(R.drawable.help_167);
		    if(drawableID[position] == 168)  image.setImageResource(R.drawable.help_168);
		    if(drawableID[position] == 169)  image.setImageResource(R.drawable.help_169);
		    if(drawableID[position] == 170)  image.setImageResource(R.drawable.help_170);
		}
		// The range is 0 to length-1, so each bar step is one page and the bar's last step is the
		// last page. For example, "Game" has 19 pages, so the max is 18. Because the clamps above
		// cap position at the same bound, a progress value read back from this bar and passed in
		// as position stays in range.
		bar.setMax(drawableID.length-1);
	}
}
