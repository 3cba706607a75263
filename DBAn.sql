-- Sample tables for DBAn.cfg: mysql dbany < DBAn.sql
DROP TABLE IF EXISTS Enrollment;
DROP TABLE IF EXISTS Course;
CREATE TABLE Course (
  CourseID varchar(10) NOT NULL PRIMARY KEY,
  CourseTitle varchar(40),
  Hours int
);
INSERT INTO Course VALUES
  ('MATH201', 'Calculus', 4),
  ('MATH101', 'Algebra', 3),
  ('HIST101', 'World History', 3),
  ('CS101', 'Programming', 5);
CREATE TABLE Enrollment (
  StudentID int NOT NULL,
  CourseID varchar(10) NOT NULL,
  Grade char(2),
  lastuserupd varchar(20),
  lastdateupd varchar(30),
  PRIMARY KEY (StudentID, CourseID),
  FOREIGN KEY (CourseID) REFERENCES Course (CourseID)
);
INSERT INTO Enrollment VALUES
  (1001, 'MATH201', 'A', 'dbany', 'Dec 01, 2026 10:00:00.0000'),
  (1001, 'HIST101', 'B', 'dbany', 'Dec 01, 2026 10:05:00.0000'),
  (1002, 'CS101', 'A', 'dbany', 'Dec 02, 2026 09:30:00.0000');
